/*
 * Shows a scanned result and offers actions on it. The intent's "type" extra picks barcode (0) or
 * QR code (any other value), the "result" text is displayed, and an image of it is built on a
 * background thread and posted back to the UI thread. The copy actions put the text on the
 * clipboard. The start button opens TiaomaCodeActivity or ErweimaCodeActivity with the text,
 * chosen by the same type.
 */
package tai.makingcode.assistant.activty;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.aioiks.oabdoa.moau.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.makingcode.assistant.ad.AdActivity;

public class SmTiaomaResultActivity extends AdActivity {

    @BindView(R.id.iv_tmResult)
    ImageView iv_tmResult;
    @BindView(R.id.start)
    QMUIAlphaImageButton start;
    @BindView(R.id.ib_copy)
    QMUIAlphaImageButton ib_copy;
    @BindView(R.id.tv_result)
    TextView tv_result;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    /**
     * 0 means barcode and anything else means QR code; it is read once in initViews and reused by
     * onClick to pick the next screen.
     */
    private int resultType;

    /**
     * Scanned text from the "result" extra, shared by the displayed label, both copy actions and
     * the start button.
     */
    private String resultText;

    @Override
    protected int getLayoutId() {
        return R.layout.smtiaoma_activity;
    }

    @Override
    protected void initViews() {
        //初始化标题栏
        topbar.setTitle("扫描详情");
        topbar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        // With no "type" extra, the default 1 sends the result down the QR-code branch.
        resultType = getIntent().getIntExtra("type", 1);
        topbar.addRightTextButton("复制", R.id.topbar_right_btn).setOnClickListener(this::onCopyClick);
        if (resultType == 0) {
            resultText = getIntent().getStringExtra("result");
            tv_result.setText(resultText);
            encodeBarcodeAsync(resultText);
            start.setImageResource(R.mipmap.start_tiaoma_icon);
        } else {
            resultText = getIntent().getStringExtra("result");
            tv_result.setText(resultText);
            encodeQrCodeAsync(resultText);
            start.setImageResource(R.mipmap.start_erweima_icon);
        }
    }

    /**
     * Each call starts a new plain Thread, so the work is not tied to the activity and is not
     * cancelled if it closes first.
     */
    private void encodeBarcodeAsync(final String content) {
        new Thread(() -> generateBarcode(content)).start();
    }

    private void encodeQrCodeAsync(final String content) {
        new Thread(() -> {
            generateQrCode(content);
        }).start();
    }

    private void showBarcodeBitmap(Bitmap bm) {
        iv_tmResult.setImageBitmap(bm);
    }

    private void generateBarcode(String content) {
        Bitmap bitmap = d.e.c.a.b(content, BarcodeFormat.CODE_128, 800, 200, null, true);
        // The bitmap is made on the worker thread, but views may only be changed on the UI thread,
        // hence runOnUiThread.
        runOnUiThread(() -> showBarcodeBitmap(bitmap));
    }

    private void showQrCodeBitmap(Bitmap bm) {
        iv_tmResult.setImageBitmap(bm);
    }


    private void generateQrCode(String content) {
        Bitmap qrCodeBitmap = null;
        Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.launcher_icon);
        try {
            // On WriterException only the stack trace is printed; no image is posted, and the
            // ImageView keeps what it had.
            qrCodeBitmap = d.e.c.a.e(content);
            Bitmap finalQrCodeBitmap = qrCodeBitmap;
            runOnUiThread(() -> showQrCodeBitmap(finalQrCodeBitmap));
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onCopyClick(View view) {
        //获取剪切板服务
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Copies resultText as plain text, and the success toast is shown whatever that text is.
        clipboard.setText(resultText);
        Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
    }

    @OnClick({R.id.start, R.id.ib_copy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start:
                // An empty result makes the start button do nothing.
                if (!resultText.isEmpty()) {
                    if (resultType == 0) {

                        Intent intent = new Intent(this, TiaomaCodeActivity.class);
                        intent.putExtra("code", resultText);

                        // The barcode screen gets the text under "code" plus a "tiaoma" flag of 1;
                        // the QR screen below gets it under "erweima" plus "erweimaKey" of 1.
                        intent.putExtra("tiaoma", 1);
                        startActivity(intent);
                    } else {

                        Intent intent = new Intent(this, ErweimaCodeActivity.class);
                        intent.putExtra("erweima", resultText);
                        intent.putExtra("erweimaKey", 1);
                        startActivity(intent);
                    }

                }
                break;
            // This button shares the copy action with the top bar's "复制" button.
            case R.id.ib_copy:
                onCopyClick(view);
                break;
        }
    }
}

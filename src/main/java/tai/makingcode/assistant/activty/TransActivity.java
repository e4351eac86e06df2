/*
 * Translates typed text between two languages chosen in spinners and shows the result below. The
 * source spinner lists auto-detect plus the languages, the target spinner only the languages.
 * Selected positions are turned back into codes by reading the same CodeGenerator lists again, so
 * those lists must keep the order used to fill the spinners. A loading dialog covers the request
 * until the callback posts the result to the UI thread.
 */
package tai.makingcode.assistant.activty;

import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.aioiks.oabdoa.moau.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

import tai.makingcode.assistant.ad.AdActivity;
import tai.makingcode.assistant.baidu.ApiCallback;
import tai.makingcode.assistant.baidu.BaiduTranslate;
import tai.makingcode.assistant.codegen.CodeGenerator;
import tai.makingcode.assistant.entity.LanguageModel;

/**
 * Translates the entered text from the chosen source language (or auto-detected) to the target.
 */
public final class TransActivity extends AdActivity {
    private EditText etContent;
    private Spinner spFrom;
    private Spinner spTo;
    private TextView tvResult;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trans;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("翻译");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        etContent = findViewById(R.id.etContent);
        spFrom = findViewById(R.id.spFrom);
        spTo = findViewById(R.id.spTo);
        tvResult = findViewById(R.id.tvResult);
        spFrom.setAdapter(titles(CodeGenerator.getLanguagesWithAuto()));
        List<LanguageModel> targets = CodeGenerator.getLanguages();
        spTo.setAdapter(titles(targets));
        // The loop does not break, so the last "en" entry wins. Without one, the spinner stays on
        // its first entry.
        for (int i = 0; i < targets.size(); i++) {
            if ("en".equals(targets.get(i).getCode())) {
                spTo.setSelection(i);
            }
        }
        findViewById(R.id.btnTrans).setOnClickListener(v -> translate());
    }

    /**
     * Titles are added in list order, so spinner position i matches list index i, which translate
     * relies on.
     */
    private ArrayAdapter<String> titles(List<LanguageModel> languages) {
        List<String> titles = new ArrayList<>();
        for (LanguageModel language : languages) {
            titles.add(language.getTitle());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, titles);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    private void translate() {
        String text = etContent.getText().toString();
        if (text.isEmpty()) {
            Toast.makeText(activity, "请输入要翻译的内容", Toast.LENGTH_SHORT).show();
            return;
        }
        String from = CodeGenerator.getLanguagesWithAuto().get(spFrom.getSelectedItemPosition()).getCode();
        String to = CodeGenerator.getLanguages().get(spTo.getSelectedItemPosition()).getCode();
        showLoadingDialog("正在翻译");
        BaiduTranslate.translate(this, text, from, to, new ApiCallback() {
            @Override
            public void onSuccess(String content) {
                // An empty translation is shown as a failure too.
                showResult(content.isEmpty() ? "翻译失败" : content);
            }

            @Override
            public void onFailure(String msg) {
                // The failure message is shown in place of a result.
                showResult(msg);
            }
        });
    }

    /**
     * The callback may arrive off the UI thread, so both views are touched inside runOnUiThread.
     * The dialog is dismissed first, so both success and failure clear it.
     */
    private void showResult(String text) {
        runOnUiThread(() -> {
            dismissLoadingDialog();
            tvResult.setText(text);
        });
    }
}

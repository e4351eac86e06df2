/*
 * Builds QR codes and CODE_128 barcodes as Android bitmaps from static state: callers set content
 * and the two colours, call a generate method, then read the result from the static bitmap field.
 * generateQrCode and createBarcode encode content; createQrBitmap encodes its own argument but
 * still uses the static colours and also overwrites bitmap. createBarcode hands its raw barcode to
 * addCaption, which builds the final image with the text drawn underneath. The class also supplies
 * per-template pixel dimension arrays and two lazily built language lists. reset restores every
 * default and recycles the current bitmap, so no caller may keep drawing a bitmap it got earlier.
 */
package tai.makingcode.assistant.codegen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;

import com.aioiks.oabdoa.moau.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import tai.makingcode.assistant.entity.LanguageModel;

public class CodeGenerator {

    /**
     * Text encoded by generateQrCode and createBarcode, and drawn as the caption under a barcode;
     * it is null until set, and reset makes it an empty string.
     */
    public static String content;
    /**
     * ARGB value written for every matrix cell that is off.
     */
    public static int backgroundColor = Color.WHITE;
    /**
     * ARGB value written for every matrix cell that is on, and also used as the caption text
     * colour.
     */
    public static int foregroundColor = Color.BLACK;
    /**
     * Selected template drawable id; reset puts it back to this same default.
     */
    public static int modelResId = R.mipmap.ic_code_model_n;
    /**
     * getModelDimens compares this with template drawable ids; the default -1 matches none of
     * them, so that method then returns all zeros.
     */
    public static int modelType = -1;

    /**
     * Holds the last generated image; each generate call replaces it without recycling the
     * previous one, and an encoding failure leaves it null.
     */
    public static Bitmap bitmap;

    /**
     * Lazily built list: an automatic-detection entry first, then the same entries as languages.
     */
    private static final ArrayList<LanguageModel> languagesWithAuto = new ArrayList<>();
    /**
     * Lazily built on the first getLanguages call and reused after that.
     */
    private static final ArrayList<LanguageModel> languages = new ArrayList<>();

    static {
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * 返回指定模板对应的尺寸参数(前四项为dp转换后的px值)
     */
    public static int[] getDimensionsForModel(Context context, int resId) {
        // Five slots: the first four are dp values converted to pixels for the matched template,
        // and the fifth is a raw number that only ic_code_m06 sets. dp2px scales by display
        // density, so at density 2.0 the 80 dp of ic_code_m01 gives 160 px. An unknown resId
        // leaves all five slots zero.
        int[] result = new int[]{0, 0, 0, 0, 0};

        if (resId == R.mipmap.ic_code_m01) {
            result[0] = QMUIDisplayHelper.dp2px(context, 80);
            result[1] = QMUIDisplayHelper.dp2px(context, 70);
            result[2] = QMUIDisplayHelper.dp2px(context, 70);
            result[3] = QMUIDisplayHelper.dp2px(context, 80);
        } else if (resId == R.mipmap.ic_code_m02) {
            result[0] = QMUIDisplayHelper.dp2px(context, 59);
            result[1] = QMUIDisplayHelper.dp2px(context, 119);
            result[2] = QMUIDisplayHelper.dp2px(context, 128);
            result[3] = QMUIDisplayHelper.dp2px(context, 68);
        } else if (resId == R.mipmap.ic_code_m03) {
            result[0] = QMUIDisplayHelper.dp2px(context, 82);
            result[1] = QMUIDisplayHelper.dp2px(context, 62);
            result[2] = QMUIDisplayHelper.dp2px(context, 87);
            result[3] = QMUIDisplayHelper.dp2px(context, 108);
        } else if (resId == R.mipmap.ic_code_m04) {
            result[0] = QMUIDisplayHelper.dp2px(context, 75);
            result[1] = QMUIDisplayHelper.dp2px(context, 130);
            result[2] = QMUIDisplayHelper.dp2px(context, 80);
            result[3] = QMUIDisplayHelper.dp2px(context, 25);
        } else if (resId == R.mipmap.ic_code_m05) {
            result[0] = QMUIDisplayHelper.dp2px(context, 65);
            result[1] = QMUIDisplayHelper.dp2px(context, 122);
            result[2] = QMUIDisplayHelper.dp2px(context, 80);
            result[3] = QMUIDisplayHelper.dp2px(context, 23);
        } else if (resId == R.mipmap.ic_code_m06) {
            result[0] = QMUIDisplayHelper.dp2px(context, 130);
            result[1] = QMUIDisplayHelper.dp2px(context, 135);
            result[2] = QMUIDisplayHelper.dp2px(context, 80);
            result[3] = QMUIDisplayHelper.dp2px(context, 75);
            // Stored as-is, without dp conversion, unlike the first four slots.
            result[4] = 348;
        } else if (resId == R.mipmap.ic_code_m07) {
            result[0] = QMUIDisplayHelper.dp2px(context, 75);
            result[1] = QMUIDisplayHelper.dp2px(context, 65);
            result[2] = QMUIDisplayHelper.dp2px(context, 75);
            result[3] = QMUIDisplayHelper.dp2px(context, 85);
        } else if (resId == R.mipmap.ic_code_m08) {
            result[0] = QMUIDisplayHelper.dp2px(context, 100);
            result[1] = QMUIDisplayHelper.dp2px(context, 100);
            result[2] = QMUIDisplayHelper.dp2px(context, 100);
            result[3] = QMUIDisplayHelper.dp2px(context, 100);
        } else if (resId == R.mipmap.ic_code_m09) {
            result[0] = QMUIDisplayHelper.dp2px(context, 93);
            result[1] = QMUIDisplayHelper.dp2px(context, 158);
            result[2] = QMUIDisplayHelper.dp2px(context, 100);
            result[3] = QMUIDisplayHelper.dp2px(context, 35);
        } else if (resId == R.mipmap.ic_code_m10) {
            result[0] = QMUIDisplayHelper.dp2px(context, 17);
            result[1] = QMUIDisplayHelper.dp2px(context, 64);
            result[2] = QMUIDisplayHelper.dp2px(context, 114);
            result[3] = QMUIDisplayHelper.dp2px(context, 67);
        } else if (resId == R.mipmap.ic1) {
            result[0] = QMUIDisplayHelper.dp2px(context, 60);
            result[1] = QMUIDisplayHelper.dp2px(context, 50);
            result[2] = QMUIDisplayHelper.dp2px(context, 60);
            result[3] = QMUIDisplayHelper.dp2px(context, 44);
        } else if (resId == R.mipmap.ic2) {
            result[0] = QMUIDisplayHelper.dp2px(context, 62);
            result[1] = QMUIDisplayHelper.dp2px(context, 74);
            result[2] = QMUIDisplayHelper.dp2px(context, 60);
            result[3] = QMUIDisplayHelper.dp2px(context, 24);
        } else if (resId == R.mipmap.ic3) {
            result[0] = QMUIDisplayHelper.dp2px(context, 72);
            result[1] = QMUIDisplayHelper.dp2px(context, 82);
            result[2] = QMUIDisplayHelper.dp2px(context, 80);
            result[3] = QMUIDisplayHelper.dp2px(context, 46);
        } else if (resId == R.mipmap.ic4) {
            result[0] = QMUIDisplayHelper.dp2px(context, 56);
            result[1] = QMUIDisplayHelper.dp2px(context, 70);
            result[2] = QMUIDisplayHelper.dp2px(context, 64);
            result[3] = QMUIDisplayHelper.dp2px(context, 26);
        } else if (resId == R.mipmap.ic5) {
            result[0] = QMUIDisplayHelper.dp2px(context, 78);
            result[1] = QMUIDisplayHelper.dp2px(context, 100);
            result[2] = QMUIDisplayHelper.dp2px(context, 78);
            result[3] = QMUIDisplayHelper.dp2px(context, 32);
        } else if (resId == R.mipmap.ic6) {
            result[0] = QMUIDisplayHelper.dp2px(context, 60);
            result[1] = QMUIDisplayHelper.dp2px(context, 56);
            result[2] = QMUIDisplayHelper.dp2px(context, 60);
            result[3] = QMUIDisplayHelper.dp2px(context, 42);
        }

        // A new array is built on every call, so a caller may change it without affecting later
        // results.
        return result;
    }

    /**
     * 返回当前模板(modelType)对应的尺寸参数
     */
    public static int[] getModelDimens(Context context) {
        // Holds the same numbers as getDimensionsForModel but is keyed on the static modelType, so
        // both tables must be changed together when a template is added or its values change.
        int[] result = new int[]{0, 0, 0, 0, 0};

        // With modelType at its default of -1 no branch matches, and all five slots stay zero.
        if (modelType == R.mipmap.ic_code_m01) {
            result[0] = QMUIDisplayHelper.dp2px(context, 80);
            result[1] = QMUIDisplayHelper.dp2px(context, 70);
            result[2] = QMUIDisplayHelper.dp2px(context, 70);
            result[3] = QMUIDisplayHelper.dp2px(context, 80);
        } else if (modelType == R.mipmap.ic_code_m02) {
            result[0] = QMUIDisplayHelper.dp2px(context, 59);
            result[1] = QMUIDisplayHelper.dp2px(context, 119);
            result[2] = QMUIDisplayHelper.dp2px(context, 128);
            result[3] = QMUIDisplayHelper.dp2px(context, 68);
        } else if (modelType == R.mipmap.ic_code_m03) {
            result[0] = QMUIDisplayHelper.dp2px(context, 82);
            result[1] = QMUIDisplayHelper.dp2px(context, 62);
            result[2] = QMUIDisplayHelper.dp2px(context, 87);
            result[3] = QMUIDisplayHelper.dp2px(context, 108);
        } else if (modelType == R.mipmap.ic_code_m04) {
            result[0] = QMUIDisplayHelper.dp2px(context, 75);
            result[1] = QMUIDisplayHelper.dp2px(context, 130);
            result[2] = QMUIDisplayHelper.dp2px(context, 80);
            result[3] = QMUIDisplayHelper.dp2px(context, 25);
        } else if (modelType == R.mipmap.ic_code_m05) {
            result[0] = QMUIDisplayHelper.dp2px(context, 65);
            result[1] = QMUIDisplayHelper.dp2px(context, 122);
            result[2] = QMUIDisplayHelper.dp2px(context, 80);
            result[3] = QMUIDisplayHelper.dp2px(context, 23);
        } else if (modelType == R.mipmap.ic_code_m06) {
            result[0] = QMUIDisplayHelper.dp2px(context, 130);
            result[1] = QMUIDisplayHelper.dp2px(context, 135);
            result[2] = QMUIDisplayHelper.dp2px(context, 80);
            result[3] = QMUIDisplayHelper.dp2px(context, 75);
            // Raw value with no dp conversion, matching the ic_code_m06 branch of
            // getDimensionsForModel.
            result[4] = 348;
        } else if (modelType == R.mipmap.ic_code_m07) {
            result[0] = QMUIDisplayHelper.dp2px(context, 75);
            result[1] = QMUIDisplayHelper.dp2px(context, 65);
            result[2] = QMUIDisplayHelper.dp2px(context, 75);
            result[3] = QMUIDisplayHelper.dp2px(context, 85);
        } else if (modelType == R.mipmap.ic_code_m08) {
            result[0] = QMUIDisplayHelper.dp2px(context, 100);
            result[1] = QMUIDisplayHelper.dp2px(context, 100);
            result[2] = QMUIDisplayHelper.dp2px(context, 100);
            result[3] = QMUIDisplayHelper.dp2px(context, 100);
        } else if (modelType == R.mipmap.ic_code_m09) {
            result[0] = QMUIDisplayHelper.dp2px(context, 93);
            result[1] = QMUIDisplayHelper.dp2px(context, 158);
            result[2] = QMUIDisplayHelper.dp2px(context, 100);
            result[3] = QMUIDisplayHelper.dp2px(context, 35);
        } else if (modelType == R.mipmap.ic_code_m10) {
            result[0] = QMUIDisplayHelper.dp2px(context, 17);
            result[1] = QMUIDisplayHelper.dp2px(context, 64);
            result[2] = QMUIDisplayHelper.dp2px(context, 114);
            result[3] = QMUIDisplayHelper.dp2px(context, 67);
        } else if (modelType == R.mipmap.ic1) {
            result[0] = QMUIDisplayHelper.dp2px(context, 60);
            result[1] = QMUIDisplayHelper.dp2px(context, 50);
            result[2] = QMUIDisplayHelper.dp2px(context, 60);
            result[3] = QMUIDisplayHelper.dp2px(context, 44);
        } else if (modelType == R.mipmap.ic2) {
            result[0] = QMUIDisplayHelper.dp2px(context, 62);
            result[1] = QMUIDisplayHelper.dp2px(context, 74);
            result[2] = QMUIDisplayHelper.dp2px(context, 60);
            result[3] = QMUIDisplayHelper.dp2px(context, 24);
        } else if (modelType == R.mipmap.ic3) {
            result[0] = QMUIDisplayHelper.dp2px(context, 72);
            result[1] = QMUIDisplayHelper.dp2px(context, 82);
            result[2] = QMUIDisplayHelper.dp2px(context, 80);
            result[3] = QMUIDisplayHelper.dp2px(context, 46);
        } else if (modelType == R.mipmap.ic4) {
            result[0] = QMUIDisplayHelper.dp2px(context, 56);
            result[1] = QMUIDisplayHelper.dp2px(context, 70);
            result[2] = QMUIDisplayHelper.dp2px(context, 64);
            result[3] = QMUIDisplayHelper.dp2px(context, 26);
        } else if (modelType == R.mipmap.ic5) {
            result[0] = QMUIDisplayHelper.dp2px(context, 78);
            result[1] = QMUIDisplayHelper.dp2px(context, 100);
            result[2] = QMUIDisplayHelper.dp2px(context, 78);
            result[3] = QMUIDisplayHelper.dp2px(context, 32);
        } else if (modelType == R.mipmap.ic6) {
            result[0] = QMUIDisplayHelper.dp2px(context, 60);
            result[1] = QMUIDisplayHelper.dp2px(context, 56);
            result[2] = QMUIDisplayHelper.dp2px(context, 60);
            result[3] = QMUIDisplayHelper.dp2px(context, 42);
        }

        return result;
    }

    public static ArrayList<LanguageModel> getLanguagesWithAuto() {
        // Filling happens only while the list is empty, so it runs once; a caller that clears the
        // returned list causes a refill on the next call.
        if (languagesWithAuto.isEmpty()) {
            // The automatic-detection entry with code auto takes index 0, so every position here
            // is one higher than in getLanguages: the entry at index 4 in getLanguages is at index
            // 5 here, and the list holds 29 entries in all.
            languagesWithAuto.add(new LanguageModel("自动检测", "auto"));
            languagesWithAuto.addAll(getLanguages());
        }
        // Returns the shared list itself, so anything a caller adds or removes is seen by every
        // later caller.
        return languagesWithAuto;
    }

    public static ArrayList<LanguageModel> getLanguages() {
        // Holds 28 entries, each a display name paired with a short code, kept in the order they
        // are added below.
        if (languages.isEmpty()) {
            languages.add(new LanguageModel("中文", "zh"));
            languages.add(new LanguageModel("繁体中文", "cht"));
            languages.add(new LanguageModel("粤语", "yue"));
            languages.add(new LanguageModel("文言文", "wyw"));
            languages.add(new LanguageModel("英语", "en"));
            languages.add(new LanguageModel("日语", "jp"));
            languages.add(new LanguageModel("韩语", "kor"));
            languages.add(new LanguageModel("法语", "fra"));
            languages.add(new LanguageModel("西班牙语", "spa"));
            languages.add(new LanguageModel("泰语", "th"));
            languages.add(new LanguageModel("阿拉伯语", "ara"));
            languages.add(new LanguageModel("俄语", "ru"));
            languages.add(new LanguageModel("葡萄牙语", "pt"));
            languages.add(new LanguageModel("德语", "de"));
            languages.add(new LanguageModel("意大利语", "it"));
            languages.add(new LanguageModel("希腊语", "el"));
            languages.add(new LanguageModel("荷兰语", "nl"));
            languages.add(new LanguageModel("波兰语", "pl"));
            languages.add(new LanguageModel("保加利亚语", "bul"));
            languages.add(new LanguageModel("爱沙尼亚语", "est"));
            languages.add(new LanguageModel("丹麦语", "dan"));
            languages.add(new LanguageModel("芬兰语", "fin"));
            languages.add(new LanguageModel("捷克语", "cs"));
            languages.add(new LanguageModel("罗马尼亚语", "rom"));
            languages.add(new LanguageModel("斯洛文尼亚语", "slo"));
            languages.add(new LanguageModel("瑞典语", "swe"));
            languages.add(new LanguageModel("匈牙利语", "hu"));
            languages.add(new LanguageModel("越南语", "vie"));
        }
        return languages;
    }

    /**
     * 生成二维码
     */
    public static void generateQrCode(int size) {
        // Encoding hints are passed straight to QRCodeWriter.
        Map<EncodeHintType, Object> hints = new HashMap<>();
        //设置二维码的容错性
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8"); //字符转码格式设置
        // Level H lets about 30% of the symbol be damaged and still decode, at the cost of more
        // modules for the same text.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H); //容错率
        // The quiet zone is one module wide instead of the library default.
        hints.put(EncodeHintType.MARGIN, 1);//空白边距

        // Empty content, or a size of zero or less, raises IllegalArgumentException from the
        // encoder or from Bitmap.createBitmap; this ends in the catch and leaves bitmap null.
        try {
            //生成二维矩阵,编码时要指定大小
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);

            // Row-major buffer where pixel (x, y) sits at y * size + x; with size 300, pixel (5,
            // 2) is at index 605.
            int[] pixelArray = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (matrix.get(x, y)) {
                        pixelArray[y * size + x] = foregroundColor;//二维码颜色
                    } else {
                        pixelArray[y * size + x] = backgroundColor;//背景颜色
                    }
                }
            }

            // ARGB_8888 keeps the full alpha of the caller's colours; the previous bitmap is
            // replaced without being recycled.
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            // A stride of size means each row of the buffer starts exactly size entries after the
            // one before it.
            bitmap.setPixels(pixelArray, 0, size, 0, 0, size, size);
        } catch (WriterException | IllegalArgumentException e) {
            bitmap = null;
            e.printStackTrace();
        }
    }

    /**
     * 生成二维码
     */
    public static Bitmap createQrBitmap(String content, int size) {

        // Same steps as generateQrCode, but the content parameter shadows the static field, so
        // only the colours come from static state.
        Map<EncodeHintType, Object> hints = new HashMap<>();
        //设置二维码的容错性
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8"); //字符转码格式设置
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H); //容错率
        hints.put(EncodeHintType.MARGIN, 1);//空白边距

        try {
            //生成二维矩阵,编码时要指定大小
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);

            int[] pixelArray = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (matrix.get(x, y)) {
                        pixelArray[y * size + x] = foregroundColor;//二维码颜色
                    } else {
                        pixelArray[y * size + x] = backgroundColor;//背景颜色
                    }
                }
            }

            // The result is also stored in the static bitmap, replacing whatever an earlier
            // generate call left there.
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixelArray, 0, size, 0, 0, size, size);
        } catch (WriterException | IllegalArgumentException e) {
            bitmap = null;
            e.printStackTrace();
        }

        // Returns the shared static object, so a later generate call may replace it, and reset
        // recycles it.
        return bitmap;
    }

    /**
     * 生成一维码
     */
    public static void createBarcode(int width, int height) {

        try {
            MultiFormatWriter writer = new MultiFormatWriter();
            // No hints are given, so CODE_128 uses the library defaults, including its own margin.
            BitMatrix matrix = writer.encode(content, BarcodeFormat.CODE_128, width, height, null);

            // The matrix can differ from the requested size, so the pixel buffer is built from its
            // actual width and height.
            width = matrix.getWidth();
            height = matrix.getHeight();

            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                // Start index of row y in the row-major buffer.
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    pixels[offset + x] = matrix.get(x, y) ?
                            foregroundColor : backgroundColor;
                }
            }

            // This uncaptioned image stays local; only the captioned copy made by addCaption is
            // kept.
            Bitmap barcode = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);

            barcode.setPixels(pixels, 0, width, 0, 0, width, height);

            // The text size of 40 is in pixels and also sets the added strip, so a 600 by 200
            // barcode becomes a 600 by 240 image.
            addCaption(barcode, 40);

        } catch (WriterException | IllegalArgumentException e) {
            // Empty content, or content CODE_128 cannot hold such as Chinese text, leaves no image.
            bitmap = null;
            e.printStackTrace();
        }
    }

    /**
     * Makes a new bitmap textSize pixels taller than the barcode, draws the barcode at the top,
     * and draws content centred in the strip below it, storing the result in the static bitmap. If
     * either side of the barcode is not positive, bitmap keeps its earlier value.
     */
    private static void addCaption(Bitmap barcode, int textSize) {
        int w = barcode.getWidth();
        int h = barcode.getHeight();

        if (w > 0 && h > 0) {
            // 添加文本区域
            CodeGenerator.bitmap = Bitmap.createBitmap(w, h + textSize, Bitmap.Config.ARGB_8888);
            try {
                // The canvas draws into the new static bitmap, so everything below changes that
                // bitmap in place.
                Canvas canvas = new Canvas(CodeGenerator.bitmap);
                canvas.drawBitmap(barcode, 0, 0, null);
                TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                paint.setTextSize(textSize);
                paint.setColor(foregroundColor);
                // With CENTER alignment, x = w / 2 marks the middle of the text, and the y of h +
                // textSize puts the baseline on the bottom edge of the added strip.
                paint.setTextAlign(Paint.Align.CENTER);
                // 绘制文字
                canvas.drawText(content, w / 2f, h + textSize, paint);
                canvas.save();
                canvas.restore();
            } catch (Exception e) {
                // A drawing failure drops the half-drawn image, so callers see null rather than a
                // partly captioned barcode.
                CodeGenerator.bitmap = null;
                e.printStackTrace();
            }
        }
    }

    /**
     * 重置数据
     */
    public static void reset() {
        // Set to an empty string, not null, so later reads of content do not start from null.
        content = "";
        backgroundColor = Color.WHITE;
        foregroundColor = Color.BLACK;
        modelResId = R.mipmap.ic_code_model_n;
        modelType = -1;
        // Recycling frees the pixel memory at once; any reference a caller still holds from
        // createQrBitmap must not be drawn after this.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}

/*
 * Stand-in for a view-to-PDF library that no package registry serves: the document that
 * app/ui/PdfReportHelper.kt builds from its report page, with its Builder, Orientation and
 * Callback.
 * create(Context) renders each page (PdfPage) at the render width x height and writes the PDF
 * itself (no android.graphics.pdf, so it works the same on a device and under Robolectric): one
 * page of that size per PdfPage (1 pixel = 1 point) holding each visible view's solid background
 * colour as a filled rectangle and each visible TextView's text, line by line, in Helvetica at its
 * text size and colour. Images and other drawing are left out. Characters outside Latin-1 (except
 * the euro sign) are written as '?'. It writes <name>.pdf into the directory and then calls
 * Callback.onWritten(file), or Callback.onFailed(exception) on failure. Callbacks come on the main
 * thread.
 */
package viewpdf;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ViewPdf {

    /** Page orientation asked for by the caller. */
    public enum Orientation {
        PORTRAIT,
        LANDSCAPE
    }

    /** Told the outcome of create(Context): onWritten(file) with the written PDF, or onFailed(exception). */
    public interface Callback {
        void onWritten(File file);

        void onFailed(Exception e);
    }

    private final Context context;
    private final List<PdfPage> pages;
    private final int width;
    private final int height;
    private final File directory;
    private final String name;
    private final boolean onMainThread;
    private final Callback callback;

    private ViewPdf(Builder builder) {
        this.context = builder.context;
        this.pages = new ArrayList<>(builder.pages);
        this.width = builder.width;
        this.height = builder.height;
        this.directory = builder.directory;
        this.name = builder.name;
        this.onMainThread = builder.onMainThread;
        this.callback = builder.callback;
    }

    /**
     * Makes the PDF: on the main thread when the builder's setOnMainThread(true) was given, else on a worker
     * thread. The outcome goes to the callback on the main thread.
     */
    public void create(Context caller) {
        final Handler main = new Handler(caller.getMainLooper());
        Runnable job = new Runnable() {
            @Override
            public void run() {
                try {
                    final File file = write();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onWritten(file);
                            }
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFailed(e);
                            }
                        }
                    });
                }
            }
        };
        if (onMainThread) {
            main.post(job);
        } else {
            new Thread(job, "view-to-pdf").start();
        }
    }

    private File write() throws IOException {
        if (pages.isEmpty()) {
            throw new IllegalStateException("no page was added");
        }
        if (width <= 0 || height <= 0) {
            throw new IllegalStateException("render size " + width + "x" + height + " is not positive");
        }
        if (name == null || name.trim().isEmpty()) {
            throw new IllegalStateException("no file name was given");
        }
        // Without a directory (getExternalFilesDir can return null) the app's private files dir is used.
        File dir = directory != null ? directory : context.getFilesDir();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create directory " + dir);
        }
        // A '/' in the name would point into a sub-directory.
        File file = new File(dir, name.replace('/', '_') + ".pdf");

        List<String> contents = new ArrayList<>();
        for (PdfPage page : pages) {
            StringBuilder content = new StringBuilder();
            drawView(page.render(width, height), 0, 0, content);
            contents.add(content.toString());
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(pdf(contents).getBytes(StandardCharsets.ISO_8859_1));
        } finally {
            out.close();
        }
        return file;
    }

    /**
     * Appends the PDF drawing operators for a laid-out view and its children to the page's content.
     * left/top: where the view's top-left corner is on the page, in pixels from the page's top-left.
     */
    private void drawView(View view, float left, float top, StringBuilder out) {
        // A view laid out with no width or height shows nothing, its text and children included.
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0f
                || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Integer background = solidColor(view.getBackground());
        if (background != null && Color.alpha(background) != 0) {
            out.append(rgb(background)).append(" rg ").append(num(left)).append(' ')
                    .append(num(height - top - view.getHeight())).append(' ').append(num(view.getWidth()))
                    .append(' ').append(num(view.getHeight())).append(" re f\n");
        }
        // Scrolling moves the view's content (its text and children), not the view itself.
        float contentLeft = left - view.getScrollX();
        float contentTop = top - view.getScrollY();
        if (view instanceof TextView) {
            drawText((TextView) view, contentLeft, contentTop, out);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                drawView(child, contentLeft + child.getLeft() + child.getTranslationX(),
                        contentTop + child.getTop() + child.getTranslationY(), out);
            }
        }
    }

    /** The colour of a plain colour or shape background, or null for any other drawable. */
    private static Integer solidColor(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            return ((ColorDrawable) drawable).getColor();
        }
        if (drawable instanceof GradientDrawable) {
            ColorStateList colors = ((GradientDrawable) drawable).getColor();
            return colors != null ? colors.getDefaultColor() : null;
        }
        return null;
    }

    /** Writes each line of the TextView's text at its baseline, aligned as its Layout aligns it. */
    private void drawText(TextView view, float left, float top, StringBuilder out) {
        String text = view.getText().toString();
        if (text.isEmpty()) {
            return;
        }
        float size = view.getTextSize();
        Layout layout = view.getLayout();
        int lines = layout != null ? layout.getLineCount() : 1;
        for (int i = 0; i < lines; i++) {
            String line = layout != null ? text.substring(Math.min(layout.getLineStart(i), text.length()),
                    Math.min(layout.getLineEnd(i), text.length())) : text;
            line = pdfText(line.replaceAll("[\\r\\n]+$", ""));
            if (line.trim().isEmpty()) {
                continue;
            }
            float x = left + view.getTotalPaddingLeft();
            float baseline = top + view.getTotalPaddingTop() + size;
            if (layout != null) {
                // The line is measured again in Helvetica, so centred and right-aligned text
                // stays centred and right-aligned in the PDF's font.
                float lineLeft = layout.getLineLeft(i);
                float lineRight = layout.getLineRight(i);
                float textWidth = helveticaWidth(line) * size;
                Layout.Alignment alignment = layout.getParagraphAlignment(i);
                x += alignment == Layout.Alignment.ALIGN_CENTER ? (lineLeft + lineRight - textWidth) / 2
                        : alignment == Layout.Alignment.ALIGN_OPPOSITE ? lineRight - textWidth : lineLeft;
                baseline = top + view.getTotalPaddingTop() + layout.getLineBaseline(i);
            }
            out.append("BT /F1 ").append(num(size)).append(" Tf ").append(rgb(view.getCurrentTextColor()))
                    .append(" rg ").append(num(x)).append(' ').append(num(height - baseline)).append(" Td (")
                    .append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)"))
                    .append(") Tj ET\n");
        }
    }

    /** Helvetica advance widths (1/1000 em) of the characters ' ' to '~'. */
    private static final short[] HELVETICA = {
            278, 278, 355, 556, 556, 889, 667, 191, 333, 333, 389, 584, 278, 333, 278, 278,
            556, 556, 556, 556, 556, 556, 556, 556, 556, 556, 278, 278, 584, 584, 584, 556,
            1015, 667, 667, 722, 722, 667, 611, 778, 722, 278, 500, 667, 556, 833, 722, 778,
            667, 778, 722, 667, 611, 722, 667, 944, 667, 667, 611, 278, 278, 278, 469, 556,
            333, 556, 556, 500, 556, 556, 278, 556, 556, 222, 222, 500, 222, 833, 556, 556,
            556, 556, 333, 500, 278, 556, 500, 722, 500, 500, 500, 334, 260, 334, 584};

    /** Width of a pdfText() string in Helvetica, in ems (other characters count as a digit). */
    private static float helveticaWidth(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            width += c >= ' ' && c <= '~' ? HELVETICA[c - ' '] : 556;
        }
        return width / 1000f;
    }

    /**
     * Maps text to WinAnsiEncoding, one char per byte: Latin-1 stays, the euro sign becomes 0x80,
     * control characters become spaces and anything else becomes '?'.
     */
    private static String pdfText(String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            out.append(c == '\u20ac' ? (char) 0x80 : c < ' ' ? ' ' : c < 0x7f || (c >= 0xa0 && c <= 0xff) ? c : '?');
        }
        return out.toString();
    }

    /** "r g b" of an ARGB colour (its alpha is not kept). */
    private static String rgb(int color) {
        return num(Color.red(color) / 255f) + " " + num(Color.green(color) / 255f) + " " + num(Color.blue(color) / 255f);
    }

    private static String num(float value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * The whole PDF file, one char per byte: catalog, page tree, the Helvetica font, then a page
     * and its uncompressed content stream per page content, the xref table and the trailer.
     */
    private String pdf(List<String> contents) {
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < contents.size(); i++) {
            kids.append(4 + 2 * i).append(" 0 R ");
        }
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [ " + kids + "] /Count " + contents.size() + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
        for (int i = 0; i < contents.size(); i++) {
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + width + " " + height + "]"
                    + " /Resources << /Font << /F1 3 0 R >> >> /Contents " + (5 + 2 * i) + " 0 R >>");
            String content = contents.get(i);
            objects.add("<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream");
        }
        StringBuilder file = new StringBuilder("%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(file.length());
            file.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = file.length();
        file.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            file.append(String.format(Locale.US, "%010d 00000 n \n", offset));
        }
        file.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return file.toString();
    }

    /**
     * Builder: Builder(ctx).addPage(page).setOrientation(orientation).setWidth(width).setHeight(height)
     * .setDirectory(dir).setFileName(name).setOnMainThread(onMainThread).setCallback(callback).build()
     */
    public static final class Builder {
        private final Context context;
        private final List<PdfPage> pages = new ArrayList<>();
        private int width;
        private int height;
        private File directory;
        private String name;
        private boolean onMainThread;
        private Callback callback;

        public Builder(Context context) {
            this.context = context;
        }

        /** Adds a page; pages go into the PDF in the order added. */
        public Builder addPage(PdfPage page) {
            pages.add(page);
            return this;
        }

        /**
         * Accepted so the caller's chain reads as written; the stand-in does not turn pages:
         * each page is exactly the render size setWidth(width) x setHeight(height).
         */
        public Builder setOrientation(Orientation orientation) {
            return this;
        }

        /** Render width in pixels (= page width in points). */
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        /** Render height in pixels (= page height in points). */
        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /** Directory the PDF is written to; created if missing. */
        public Builder setDirectory(File directory) {
            this.directory = directory;
            return this;
        }

        /** File name without ".pdf". */
        public Builder setFileName(String name) {
            this.name = name;
            return this;
        }

        /** true: inflate, draw and write on the main thread; false: on a worker thread. */
        public Builder setOnMainThread(boolean onMainThread) {
            this.onMainThread = onMainThread;
            return this;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public ViewPdf build() {
            return new ViewPdf(this);
        }
    }
}

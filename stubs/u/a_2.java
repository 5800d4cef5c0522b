/*
 * Stand-in for the document class of a view-to-PDF library that the decompiled app names u.a_2,
 * with its builder u.a_2.c_2, orientation u.a_2.b_2 and callback u.a_2.d_2 (used by
 * app/ui/PdfReportHelper.kt). No package registry serves that library, so this small working
 * replacement keeps the obfuscated names the app calls.
 * n(Context) renders each page (w.a_2) at the render width x height, draws it as one page of an
 * android.graphics.pdf.PdfDocument of that size (1 pixel = 1 point), writes <name>.pdf into the
 * directory and then calls d_2.a(file), or d_2.b(exception) on failure. Callbacks come on the
 * main thread.
 */
package u;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Handler;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class a_2 {

    /** Page orientation asked for by the caller. */
    public enum b_2 {
        PORTRAIT,
        LANDSCAPE
    }

    /** Told the outcome of n(Context): a(file) with the written PDF, or b(exception). */
    public interface d_2 {
        void a(File file);

        void b(Exception e);
    }

    private final Context context;
    private final List<w.a_2> pages;
    private final int width;
    private final int height;
    private final File directory;
    private final String name;
    private final boolean onMainThread;
    private final d_2 callback;

    private a_2(c_2 builder) {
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
     * Makes the PDF: on the main thread when the builder's i(true) was given, else on a worker
     * thread. The outcome goes to the callback on the main thread.
     */
    public void n(Context caller) {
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
                                callback.a(file);
                            }
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.b(e);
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

        PdfDocument document = new PdfDocument();
        try {
            for (int i = 0; i < pages.size(); i++) {
                View view = pages.get(i).render(width, height);
                PdfDocument.Page page = document.startPage(
                        new PdfDocument.PageInfo.Builder(width, height, i + 1).create());
                view.draw(page.getCanvas());
                document.finishPage(page);
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                document.writeTo(out);
            } finally {
                out.close();
            }
        } finally {
            document.close();
        }
        return file;
    }

    /** Builder: c_2(ctx).a(page).e(orientation).g(width).f(height).h(dir).c(name).i(onMainThread).d(callback).b() */
    public static final class c_2 {
        private final Context context;
        private final List<w.a_2> pages = new ArrayList<>();
        private int width;
        private int height;
        private File directory;
        private String name;
        private boolean onMainThread;
        private d_2 callback;

        public c_2(Context context) {
            this.context = context;
        }

        /** Adds a page; pages go into the PDF in the order added. */
        public c_2 a(w.a_2 page) {
            pages.add(page);
            return this;
        }

        /**
         * Accepted so the caller's chain reads as written; the stand-in does not turn pages:
         * each page is exactly the render size g(width) x f(height).
         */
        public c_2 e(b_2 orientation) {
            return this;
        }

        /** Render width in pixels (= page width in points). */
        public c_2 g(int width) {
            this.width = width;
            return this;
        }

        /** Render height in pixels (= page height in points). */
        public c_2 f(int height) {
            this.height = height;
            return this;
        }

        /** Directory the PDF is written to; created if missing. */
        public c_2 h(File directory) {
            this.directory = directory;
            return this;
        }

        /** File name without ".pdf". */
        public c_2 c(String name) {
            this.name = name;
            return this;
        }

        /** true: inflate, draw and write on the main thread; false: on a worker thread. */
        public c_2 i(boolean onMainThread) {
            this.onMainThread = onMainThread;
            return this;
        }

        public c_2 d(d_2 callback) {
            this.callback = callback;
            return this;
        }

        public a_2 b() {
            return new a_2(this);
        }
    }
}

/*
 * Stand-in for the page class of a view-to-PDF library that the decompiled app names w.a_2
 * (used by app/ui/PdfReportHelper.kt). No package registry serves that library, so this small
 * working replacement keeps the obfuscated name the app calls.
 * A page is a layout resource: a subclass fills the inflated layout in d(View); u.a_2 lays the
 * page out at its render size and writes its backgrounds and texts as one PDF page.
 */
package w;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class a_2 {
    private final Context context;
    private final int layoutId;
    private boolean reuseView;
    private View view;

    public a_2(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    /** Fills the freshly inflated page layout (sets texts, adapters, ...). */
    protected abstract void d(View view);

    /**
     * true: the view inflated and filled by the first render is kept and drawn again by later
     * renders (d is not called again); false: every render inflates and fills the layout afresh.
     */
    public void f(boolean reuseView) {
        this.reuseView = reuseView;
        if (!reuseView) {
            view = null;
        }
    }

    /** Inflates and fills the page (or takes the kept one) and lays it out at width x height pixels. */
    public View render(int width, int height) {
        View page = reuseView ? view : null;
        if (page == null) {
            page = LayoutInflater.from(context).inflate(layoutId, null);
            d(page);
            if (reuseView) {
                view = page;
            }
        }
        page.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, width, height);
        return page;
    }
}

/*
 * Stand-in for a view-to-PDF library that no package registry serves: one page of the document
 * (used by app/ui/PdfReportHelper.kt).
 * A page is a layout resource: a subclass fills the inflated layout in fill(View); ViewPdf lays the
 * page out at its render size and writes its backgrounds and texts as one PDF page.
 */
package viewpdf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class PdfPage {
    private final Context context;
    private final int layoutId;
    private boolean reuseView;
    private View view;

    public PdfPage(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    /** Fills the freshly inflated page layout (sets texts, adapters, ...). */
    protected abstract void fill(View view);

    /**
     * true: the view inflated and filled by the first render is kept and drawn again by later
     * renders (fill is not called again); false: every render inflates and fills the layout afresh.
     */
    public void setReuseView(boolean reuseView) {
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
            fill(page);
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

package android.support.v7.widget;

/**
 * Stand-in for the support library's Toolbar (served only as an AAR): its menu click listener is
 * the platform Toolbar's, so a listener made for it goes to android.widget.Toolbar as it is.
 */
public class Toolbar {
    public interface OnMenuItemClickListener extends android.widget.Toolbar.OnMenuItemClickListener {
    }
}

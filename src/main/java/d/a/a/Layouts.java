package d.a.a;

/**
 * Layout of the search dialog.
 */
public final class Layouts
{
    public static final int search_dialog_compat = com.alvonix.mynotes.R.layout.search_dialog_compat;
}

package d.a.a;

/**
 * Layout of the search dialog.
 */
public final class c_2
{
    public static final int search_dialog_compat = com.alvonix.mynotes.R.layout.search_dialog_compat;
}

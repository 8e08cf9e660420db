package d.a.a;

/**
 * Registered on the filter of a SearchDialog: a() hides the loading indicator, and b() shows it.
 */
class f implements d.a.a.b.FilterProgressListener
{
    final SearchDialog a;

    f(final SearchDialog dialog) {
        this.a = dialog;
    }

    @Override
    public void a() {
        this.a.a(false);
    }

    @Override
    public void b() {
        this.a.a(true);
    }
}

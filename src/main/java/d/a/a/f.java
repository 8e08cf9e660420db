package d.a.a;

/**
 * Registered on the filter of h: a() hides the loading indicator, and b() shows it.
 */
class f implements d.a.a.b.e
{
    final h a;

    f(final h dialog) {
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

package d.a.a;

import java.util.ArrayList;

/**
 * Receives filter results for dialog h and forwards them to its result adapter.
 */
class d_2 implements d.a.a.b.d_2
{
    final h a;

    d_2(final h dialog) {
        this.a = dialog;
    }

    @Override
    public void a(final ArrayList list) {
        // h's adapter must be a d.a.a.a.b_2, or this cast throws ClassCastException. The search
        // text is passed before the new list.
        d.a.a.a.b_2 adapter = (d.a.a.a.b_2) this.a.b();
        adapter.a(this.a.l.getText().toString());
        adapter.a(list);
    }
}

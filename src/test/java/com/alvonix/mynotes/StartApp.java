package com.alvonix.mynotes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: the README's start command. Starts the app from its launcher under Robolectric and
 * prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        ActivityMainNew main = App.start().get();
        System.out.println("== " + main.getTitle() + " ==");
        for (String card : App.cards(main)) {
            System.out.println("[" + card.replace("|", "]\n").replace("\n", "\n  ").trim());
        }
        System.out.println("(" + App.cards(main).size() + " notes)");
    }
}

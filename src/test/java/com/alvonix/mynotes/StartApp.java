package com.alvonix.mynotes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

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
        List<String> cards = App.cards(main);
        for (String card : cards) {
            System.out.println("[" + card.replace("|", "]\n").replace("\n", "\n  ").trim());
        }
        System.out.println("(" + cards.size() + " notes)");
    }
}

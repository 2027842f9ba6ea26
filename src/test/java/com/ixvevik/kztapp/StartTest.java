package com.ixvevik.kztapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import java.time.Duration;
import org.junit.Test;

/**
 * The start (README's start command): first run from the launcher, the terms (their agreement and policy pages),
 * agree to them, leave the intro, the countdown opens the main screen with its four tabs; each tab shows its page.
 * Prints each screen and writes target/screenshots/*.png.
 */
public class StartTest extends AppTest {

    @Test
    public void firstRunAgreeIntroMainScreenAndTabs() throws Exception {
        Activity splash = launch();
        printScreen("first run: agreement");
        screenshot("1-agreement");
        // the terms' links open the user agreement and the privacy policy, pages of the app's server
        for (String title : new String[] {"用户协议", "隐私政策"}) {
            tapLink((TextView) id("tv_content"), "《" + title + "》");
            Activity page = next(splash);
            assertEquals(title, ((TextView) id("common_title_tv")).getText().toString());
            assertEquals(title, pageTitle((WebView) id("webView")));
            page.finish();
            current = splash;
        }
        tap(id("btn_confirm"));
        runStartedServices();

        ViewPager intro = (ViewPager) id("introductory_view_pager");
        intro.setCurrentItem(4, false); // the pager is not drawn here, so a smooth scroll would never end
        settle();
        tap(id("next_step3"));
        passTime(Duration.ofSeconds(5));

        Activity main = next(splash);
        assertEquals("MainActivity", main.getClass().getSimpleName());
        printScreen("main screen");
        screenshot("2-main");

        ViewGroup tabs = (ViewGroup) id("bottom_navigation_bar_item_container");
        assertNotNull("bottom bar", tabs);
        assertEquals(4, tabs.getChildCount());
        String[] pages = {"FrontPageFragment", "OfficeFragment", "CitizenFragment", "MyFragment"};
        for (int i = 0; i < 4; i++) {
            tap(tabs.getChildAt(i));
            assertTrue(pages[i] + " shown after tapping tab " + i, shown((FragmentActivity) main, pages[i]));
            screenshot("3-tab" + i + "-" + pages[i]);
        }
    }

    /** The next start skips terms and intro: the welcome image and footer the server gave last time, a countdown. */
    @Test
    public void returningUserGetsTheWelcomeScreenAndCountdown() throws Exception {
        Activity first = launch();
        tap(id("btn_confirm"));
        runStartedServices(); // ThemeTaskService keeps the server's welcome entry and theme for the next start
        ((ViewPager) id("introductory_view_pager")).setCurrentItem(4, false); // the pager is not drawn here, so a smooth scroll would never end
        settle();
        tap(id("introductory_skip"));
        first.finish();

        Activity splash = launch();
        assertNull("no terms again", id("btn_confirm"));
        assertEquals("便民服务 一网通办", ((TextView) id("splash_title")).getText().toString());
        passTime(Duration.ofMillis(1100));
        assertTrue(((TextView) id("splash_time")).getText().toString().startsWith("跳过"));
        screenshot("4-welcome");
        runStartedServices();
        passTime(Duration.ofSeconds(4));
        assertEquals("MainActivity", next(splash).getClass().getSimpleName());
    }

    private static boolean shown(FragmentActivity a, String fragment) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals(fragment) && f.isVisible()) return true;
        }
        return false;
    }
}

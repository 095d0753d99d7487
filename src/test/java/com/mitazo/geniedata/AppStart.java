package com.mitazo.geniedata;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.mitazo.geniedata.ui.main.MainActivity;
import com.mitazo.geniedata.ui.select_prefer.SelectPreferActivity;
import com.mitazo.geniedata.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start command (see README): the app as its launcher starts it, against the stand-in server on this
 * machine. Takes the first start through the privacy dialog and the interest choice to the main screen,
 * printing each screen reached with the texts it shows. Not a test: surefire runs it only by name.
 */
public class AppStart extends AppTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> privacy(splash) != null);
        print(splash, privacy(splash).getDialog().getWindow().getDecorView());
        privacy(splash).getDialog().findViewById(R.id.privacy_agree).performClick();

        Activity prefer = Robolectric.buildActivity(SelectPreferActivity.class, next()).setup().get();
        RecyclerView tags = prefer.findViewById(R.id.select_prefer_rv);
        waitFor(() -> tags.getAdapter() != null && tags.getAdapter().getItemCount() > 2);
        tags.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tags.layout(0, 0, 1080, 1920);
        print(prefer, prefer.getWindow().getDecorView());
        tags.findViewHolderForAdapterPosition(0).itemView.performClick();
        tags.findViewHolderForAdapterPosition(1).itemView.performClick();
        prefer.findViewById(R.id.select_prefer_bottom).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        Activity main = Robolectric.buildActivity(MainActivity.class, next()).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        waitFor(() -> true);
        print(main, main.getWindow().getDecorView());
    }

    private Intent next() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent;
    }

    private static DialogFragment privacy(SplashActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            Fragment p = f.getChildFragmentManager().findFragmentByTag("privacy");
            if (p != null) return (DialogFragment) p;
        }
        return null;
    }

    private static void print(Activity activity, View root) {
        System.out.println("== " + activity.getClass().getName());
        printTexts(root);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}

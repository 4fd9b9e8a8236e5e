package cn.ralvovel.org;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.ralvovel.org.activity.LoginActivity;
import cn.ralvovel.org.activity.WelcomeActivity;

public class StartTest extends ServerTest {
    @Test
    public void withoutSavedAccountSplashLeadsToLogin() {
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        assertEquals(2, ((LayerDrawable) welcome.getWindow().getDecorView().getBackground()).getNumberOfLayers());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}

package cn.ralvovel.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import cn.ralvovel.org.bean.RegionInfo;
import cn.ralvovel.org.dao.RegionDAO;
import cn.ralvovel.org.utils.Base64Utils;
import cn.ralvovel.org.utils.DESHelper;
import cn.ralvovel.org.utils.OtherUtils;
import cn.ralvovel.org.widget.SeekBarPressure;

/** The rules of the shared parts: phone and e-mail checks, the DES exchange, region look-ups, the money range bar. */
@RunWith(AppTestRunner.class)
public class SharedPartsTest {

    @Test
    public void phoneAndEmailChecks() {
        assertTrue(OtherUtils.isMobileNO("13800000000"));
        for (String bad : new String[]{"", "12345", "138000000001", "23800000000", "1380000000a", " 13800000000"}) {
            assertFalse(bad, OtherUtils.isMobileNO(bad));
        }
        assertTrue(OtherUtils.isEmail("li.lei+1@mail.example.cn"));
        for (String bad : new String[]{"", "lilei", "lilei@example", "@example.com", "li lei@example.com"}) {
            assertFalse(bad, OtherUtils.isEmail(bad));
        }
    }

    @Test
    public void desRoundTripThroughBase64() {
        String json = "{\"Result\":\"MSG000\",\"NickName\":\"张三\",\"RegionName\":\"广东 广州\"}";
        String sealed = DESHelper.doWork(json, true);
        assertNotEquals(json, sealed);
        assertEquals(0, Base64Utils.decode(sealed).length % 8);
        assertEquals(json, DESHelper.doWork(sealed, false));
        // 表单字段按 UTF-8 文本做 Base64
        assertEquals("广东", new String(Base64Utils.decode(Base64Utils.encode("广东")), java.nio.charset.StandardCharsets.UTF_8));
    }

    @Test
    public void regionLookUpsByLevelParentAndName() {
        // MyApplication opened the shipped database when the runner created it
        List<RegionInfo> provinces = RegionDAO.getProvencesOrCity(1);
        assertEquals(Arrays.asList("北京", "上海", "广东", "浙江", "江苏"), names(provinces));
        for (RegionInfo p : provinces) {
            assertTrue(p.getId() < 35);
        }
        for (int level = 2; level <= 3; level++) {
            for (RegionInfo r : RegionDAO.getProvencesOrCity(level)) {
                assertTrue(r.getName(), r.getId() >= 35);
            }
        }
        List<RegionInfo> cities = RegionDAO.getProvencesOrCityOnParent(3);
        assertEquals(Arrays.asList("广州市", "深圳市", "佛山市"), names(cities));
        assertEquals(Arrays.asList("天河区", "越秀区", "海珠区"),
                names(RegionDAO.getProvencesOrCityOnParent(cities.get(0).getId())));
        assertEquals(120, RegionDAO.getCityMsg(3, "天河区").getId());
        assertEquals(37, RegionDAO.getCityMsg(2, "广州市").getId());
        assertNull(RegionDAO.getCityMsg(2, "天河区"));
    }

    @Test
    public void moneyRangeStaysWithin0To100AndLowNeverPassesHigh() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        SeekBarPressure bar = new SeekBarPressure(activity, null);
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(bar);
        lay(parent);
        final double[] range = new double[2];
        bar.setOnSeekBarChangeListener(new SeekBarPressure.OnSeekBarChangeListener() {
            public void onProgressBefore() {
            }

            public void onProgressChanged(SeekBarPressure seekBar, double low, double high) {
                range[0] = low;
                range[1] = high;
            }

            public void onProgressAfter() {
            }
        });
        float left = 0, right = bar.getWidth(), middle = right / 2;
        drag(bar, right, middle);     // 高值滑块拖到中间
        assertEquals(0, range[0], 0);
        assertEquals(50, range[1], 1);
        drag(bar, left, right * 2);   // 低值滑块拖过高值，停在高值处
        assertEquals(range[1], range[0], 0);
        drag(bar, middle + 20, right * 2);  // 重叠时按右边拖高值，越过右端为100
        assertEquals(100, range[1], 0);
        drag(bar, middle - 20, -right);     // 低值滑块越过左端为0
        assertEquals(0, range[0], 0);
    }

    private static List<String> names(List<RegionInfo> regions) {
        List<String> names = new ArrayList<>();
        for (RegionInfo r : regions) {
            names.add(r.getName());
        }
        return names;
    }

    private static void lay(View root) {
        root.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    private static void drag(View view, float fromX, float toX) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, 10);
        touch(view, MotionEvent.ACTION_MOVE, toX, 10);
        touch(view, MotionEvent.ACTION_UP, toX, 10);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}

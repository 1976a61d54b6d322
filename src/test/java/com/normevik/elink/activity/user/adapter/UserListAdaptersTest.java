/*
 * Lays out three list adapters, for messages, message threads and relations, in a RecyclerView and
 * checks the second row of each: what its title shows, and that a tap reports the row position
 * through the listener. All three report into one list, so the final assert checks their clicks
 * across adapters and in order. The row helper gives each list a fixed 720 by 1280 layout so rows
 * exist without a real screen.
 */
package com.normevik.elink.activity.user.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normevik.elink.R;
import com.normevik.elink.bean.UserMessageBean;
import com.normevik.elink.bean.UserMessageDataBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Message, message-thread and relation rows bind their titles and report the clicked position. */
@RunWith(RobolectricTestRunner.class)
public class UserListAdaptersTest {

    @Test
    public void rowsBindAndReportClicks() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> clicks = new ArrayList<>();

        View message = row(a, new UserMessageAdapter(Arrays.asList(new UserMessageBean("Low battery"),
                new UserMessageBean("Device alert")), clicks::add, a));
        assertEquals("Device alert", text(message, R.id.tv_item_me_message_title));
        // The row sits at position 1, so the listener receives 1.
        message.performClick();

        View data = row(a, new UserMessageDataAdapter(Arrays.asList(new UserMessageDataBean("Hello"),
                new UserMessageDataBean("Share request")), clicks::add, a));
        assertEquals("Share request", text(data, R.id.tv_item_me_message_data_title));
        // Of these two taps only one adds to clicks, leaving three entries for three adapters.
        data.performClick();
        data.findViewById(R.id.tv_item_me_message_data_status).performClick();

        // With the last argument 1, the row at position 1 is expected in white text.
        View mother = row(a, new UserRelationAdapter(new String[]{"Father", "Mother"}, clicks::add, a, 1));
        assertEquals("Mother", text(mother, R.id.tv_item_relation_data));
        assertEquals(Color.WHITE, ((TextView) mother.findViewById(R.id.tv_item_relation_data)).getCurrentTextColor());
        mother.performClick();

        // the message-thread row reacts only on its status view
        assertEquals(Arrays.asList(1, 1, 1), clicks);
    }

    /** Lays the adapter out in a list and returns its second row. */
    private static View row(Activity a, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(a);
        list.setLayoutManager(new LinearLayoutManager(a));
        list.setAdapter(adapter);
        a.setContentView(list);
        // Exact measure and layout make the RecyclerView create and bind its visible rows now;
        // without them findViewHolderForAdapterPosition finds no holder and returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // Position 1 is the second item, and every list built above has at least two.
        return list.findViewHolderForAdapterPosition(1).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}

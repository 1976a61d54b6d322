/*
 * Checks on Robolectric that the generated view binding for the home fragment layout inflates and
 * wires its fields: text set through one field reads back, and two fields sit under the parents
 * the layout gives them.
 */
package cn.net.zalvotia.moudleRenmeren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.LayoutInflater;

import cn.net.zalvotia.moudleRenmeren.databinding.FragmentRenmerenHomeBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The electronic anemometer's unused home binding binds its layout (the other two serve the module's fragments). */
@RunWith(RobolectricTestRunner.class)
public class RenmerenBindingsTest {

    @Test
    public void homeBindingFindsItsViews() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme goes on the activity before the inflater is taken from it, so the layout is
        // inflated under the app theme.
        a.setTheme(com.normevik.elink.R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(a);

        FragmentRenmerenHomeBinding home = FragmentRenmerenHomeBinding.inflate(inflater);
        home.tvConnectState.setText("connecting");
        assertEquals("connecting", home.tvConnectState.getText().toString());
        // assertSame checks identity, so the binding's fields must be the very views in the
        // inflated tree.
        assertSame(home.top, home.tvConnectState.getParent());
        assertSame(home.linearLayout, home.viewpager.getParent());
    }
}

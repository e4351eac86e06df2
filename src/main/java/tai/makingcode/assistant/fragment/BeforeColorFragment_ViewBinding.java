/*
 * Assigns the preview image and color list from the inflated layout into the fragment, throwing if
 * either id is absent or of the wrong type. Nothing is released in unbind, which is empty.
 */
package tai.makingcode.assistant.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aioiks.oabdoa.moau.R;

public class BeforeColorFragment_ViewBinding implements Unbinder {

    @UiThread
    public BeforeColorFragment_ViewBinding(BeforeColorFragment fragment, View source) {
        fragment.iv_colorshow = Utils.findRequiredViewAsType(source, R.id.iv_colorshow, "field 'iv_colorshow'", ImageView.class);
        fragment.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}

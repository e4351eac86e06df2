/*
 * Binds the preview image and color list into the fragment and gives the show-codes and hide-codes
 * buttons a click listener each; both forward the tapped view to fragment.onClick, which tells
 * them apart by id. DebouncingOnClickListener is ButterKnife's guard that drops a second click
 * arriving right after the first.
 */
package tai.makingcode.assistant.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aioiks.oabdoa.moau.R;

public class CodeBgFragment_ViewBinding implements Unbinder {

    @UiThread
    public CodeBgFragment_ViewBinding(CodeBgFragment fragment, View source) {
        fragment.iv_colorshow = Utils.findRequiredViewAsType(source, R.id.iv_colorshow, "field 'iv_colorshow'", ImageView.class);
        fragment.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        Utils.findRequiredView(source, R.id.iv_showcodes, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.iv_hidecodes, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
    }

    /**
     * Empty, so the click listeners and view fields stay in place after unbinding.
     */
    @Override
    public void unbind() {
    }
}

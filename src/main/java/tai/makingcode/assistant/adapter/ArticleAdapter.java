package tai.makingcode.assistant.adapter;

import android.widget.ImageView;

import com.aioiks.oabdoa.moau.R;
import com.bumptech.glide.b;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import tai.makingcode.assistant.entity.ArticleModel;

/**
 * Article cards of the toolbox: the picture from the article's address and its title.
 */
public class ArticleAdapter extends BaseQuickAdapter<ArticleModel, BaseViewHolder> {

    public ArticleAdapter(List<ArticleModel> articles) {
        super(R.layout.item_article, articles);
    }

    @Override
    protected void convert(BaseViewHolder holder, ArticleModel item) {
        holder.setText(R.id.tv_title, item.title);
        // The placeholder stays when the picture cannot be loaded.
        holder.setImageResource(R.id.iv_img, R.mipmap.launcher_icon);
        ImageView image = holder.getView(R.id.iv_img);
        b.v(getContext()).r(item.img).p0(image);
    }
}

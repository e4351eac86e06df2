package tai.makingcode.assistant.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.aioiks.oabdoa.moau.R;
import com.bumptech.glide.Glide;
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
        ImageView image = holder.getView(R.id.iv_img);
        // The placeholder stays when the picture cannot be loaded. It is given as a drawable, as
        // Glide reads placeholder ids through appcompat, which the app does not have.
        Glide.with(getContext()).load(item.img)
                .placeholder(ContextCompat.getDrawable(getContext(), R.mipmap.launcher_icon)).into(image);
    }
}

/*
 * Binds one PDetail product to a store list cell showing its price, name and cover image. The
 * holder looks up the three views once, and each bind only fills them in.
 */
package com.velsania.yuwan.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaravex.multitype.ItemViewBinder;
import com.velsania.yuwan.R;
import com.velsania.yuwan.YuwanApplication;
import com.velsania.yuwan.net.bean.PDetail;
import com.velsania.yuwan.util.GlideUtil;
import com.velsania.yuwan.view.AutoFitImageView;

public class StoreProductItemBinder extends ItemViewBinder<PDetail, StoreProductItemBinder.StoreProductHolder> {


    @NonNull
    @Override
    protected StoreProductHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.list_item_store_goods, parent, false);
        return new StoreProductHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull StoreProductHolder holder, @NonNull PDetail item) {

        // The price goes in as the format argument of the money_format_number string resource,
        // read through the application context.
        holder.price.setText(YuwanApplication.get().getString(R.string.money_format_number, item.getPrice()));

        // getCover() must not be null for any item, or this line throws a NullPointerException
        // before the title is set.
        GlideUtil.loadCover(item.getCover().getUrl(), holder.cover);
        holder.title.setText(item.getName());
    }

    static class StoreProductHolder extends RecyclerView.ViewHolder {
        @NonNull
        private final TextView price;
        @NonNull
        private final TextView title;
        @NonNull
        private final AutoFitImageView cover;

        /**
         * The views are looked up once per inflated cell, so repeated binds do no findViewById
         * searches.
         */
        public StoreProductHolder(View itemView) {
            super(itemView);
            price = ((TextView) itemView.findViewById(R.id.price));
            title = ((TextView) itemView.findViewById(R.id.title));
            cover = ((AutoFitImageView) itemView.findViewById(R.id.cover));
        }
    }
}

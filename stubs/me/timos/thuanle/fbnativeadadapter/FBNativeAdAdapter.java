// Stand-in for the fbnativeadadapter library, which no registry here serves: no native ad rows
// are inserted, since every Facebook load answers "no fill"; each call goes to the wrapped adapter.
package me.timos.thuanle.fbnativeadadapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class FBNativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped;

    private FBNativeAdAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        wrapped.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return wrapped.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return wrapped.getItemId(position);
    }

    public static class Builder {
        private final RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped;

        private Builder(RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped) {
            this.wrapped = wrapped;
        }

        /**
         * The placement id is ignored; the real library uses it to load Facebook native ads.
         */
        public static Builder with(String placementId, RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped) {
            return new Builder(wrapped);
        }

        /**
         * Ignored, whereas the real library places an ad row after every interval items.
         */
        public Builder adItemInterval(int interval) {
            return this;
        }

        public FBNativeAdAdapter build() {
            return new FBNativeAdAdapter(wrapped);
        }
    }
}

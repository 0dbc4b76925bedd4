/*
 * Loads the current resume's education entries in the background and shows them in a ListView.
 * load starts an EducationQueryThread, which reads this loader's context, handler and what. The
 * caller then wraps the resulting beans in an EducationAdapter. Each row shows the start and end
 * dates plus school, major and degree joined by " | ", and a tap on the row opens
 * EducationEditActivity with that entry's id.
 */
package com.calmedor.zhipai.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calmedor.zhipai.R;
import com.calmedor.zhipai.bean.EducationBean;
import com.calmedor.zhipai.util.AppUtils;
import com.calmedor.zhipai.ui.mine.EducationEditActivity;

import java.util.ArrayList;

public class EducationListLoader {

    /**
     * Package-visible so EducationQueryThread can pass the context and handler to its request; the
     * context also inflates rows and starts the edit screen.
     */
    Context context;
    Handler handler;
    /**
     * Message code that the query thread posts on the handler after it issues its request.
     */
    int what = 0;

    public EducationListLoader(Context context, Handler handler, int what) {
        this.context = context;
        this.handler = handler;
        this.what = what;
    }

    /**
     * Returns at once; the work and the handler message happen on the new thread.
     */
    public void load() {
        new EducationQueryThread(this).start();
    }

    public final class EducationAdapter extends BaseAdapter {
        private ArrayList<EducationBean> items;
        private ListView listView;

        public EducationAdapter(ListView listView, ArrayList<EducationBean> items) {
            this.items = items;
            this.listView = listView;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return getEntry(position);
        }

        public EducationBean getEntry(int position) {
            // An empty list yields null instead of throwing; on a non-empty list an out-of-range
            // position still throws from ArrayList.get.
            return items.size() == 0 ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            EducationViewHolder viewHolder;
            // The ListView passes back recycled rows, and the holder stored as the tag spares the
            // findViewById lookups on each reuse.
            if (convertView == null) {
                viewHolder = new EducationViewHolder();
                // The row is inflated against the list without being attached (false), then given
                // list layout params so it spans the full width and wraps its height.
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_education, listView, false);
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        AbsListView.LayoutParams.WRAP_CONTENT));
                viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.ll_item);
                viewHolder.startTimeView = (TextView) convertView.findViewById(R.id.tv_startTime);
                viewHolder.endTimeView = (TextView) convertView.findViewById(R.id.tv_endTime);
                viewHolder.editButton = (ImageView) convertView.findViewById(R.id.iv_edit);
                viewHolder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (EducationViewHolder) convertView.getTag();
            }

            final EducationBean progress = getEntry(position);
            // getEntry returns null only for an empty list; in that case this method returns null
            // instead of a row.
            if (progress == null) {
                convertView = null;
            } else {
                viewHolder.startTimeView.setText(AppUtils.formatDate(progress.getStartTime()));
                viewHolder.endTimeView.setText(AppUtils.formatDate(progress.getEndTime()));
                viewHolder.contentView.setText(progress.getSchoolName() + " | " + progress.getMajor() + " | " + progress.getEduBackground());
                // The listener goes on the whole row layout. A new listener is made on every bind,
                // so a recycled row opens the entry it now shows.
                viewHolder.layout.setOnClickListener(new EducationClickListener(progress.getEducationId()));
            }

            return convertView;
        }
    }

    private final class EducationClickListener implements View.OnClickListener {
        /**
         * Taken from the bean at bind time and sent as the "educationId" extra.
         */
        long educationId = 0l;

        public EducationClickListener(long educationId) {
            super();
            this.educationId = educationId;
        }

        public void onClick(View v) {
            Intent intent = new Intent(context, EducationEditActivity.class);
            intent.putExtra("educationId", educationId);
            context.startActivity(intent);
        }
    }

    /**
     * Holds the child views of one inflated row, looked up once when the row is created.
     */
    private class EducationViewHolder {
        LinearLayout layout;
        TextView startTimeView;
        TextView endTimeView;
        ImageView editButton;
        TextView contentView;
    }
}

/*
 * Fills a list with the replies held by a HandleQuestionPopup, reading owner.replies at every
 * call, so the list shows whatever the popup currently stores. A row shows the first user's
 * nickname, shortened by truncateWithEllipsis, and the reply text with emoji converted. The avatar
 * appears only for role "2". Rows are reused through a ReplyViewHolder stored as the row's tag.
 */
package com.jalsaza.universitystrategy.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.model.interfaceModel.CommunityPostDetaiReplylModel;

/**
 * 老师回复内容的adapter
 */
class ReplyListAdapter extends BaseAdapter {
	final HandleQuestionPopup owner;
	
	ReplyListAdapter(HandleQuestionPopup owner){
		this.owner=owner;
	}
	
	@Override
	public int getCount() {
		// A null reply list counts as empty.
		if(owner.replies==null){
			return 0;
		}
		return owner.replies.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the reply model.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReplyViewHolder holder;
		// Views are looked up only once per inflated row; recycled rows reuse the holder from
		// their tag.
		if(convertView==null){
			holder=new ReplyViewHolder(this);
			convertView=LayoutInflater.from(owner.context).inflate(R.layout.view_popup_handle_question_item, null);
			holder.avatar = (RoundedImageView) convertView.findViewById(R.id.ivHeadView);
			holder.teacherName = (TextView) convertView.findViewById(R.id.tvTeacherName);
			holder.content = (TextView) convertView.findViewById(R.id.tvReplyContent);
			
			convertView.setTag(holder);
		}else{
			holder = (ReplyViewHolder) convertView.getTag();
		}
		
		CommunityPostDetaiReplylModel reply = owner.replies.get(position);
		if(reply != null){
			// Each reply must have at least one user, since only user 0 is read. A recycled row's
			// avatar is hidden again when the role is not "2".
			if("2".equals(reply.user.get(0).role)){
				AppUtils.loadDefaultPic(holder.avatar, reply.user.get(0).avatar);
				holder.avatar.setVisibility(View.VISIBLE);
			}else{
				holder.avatar.setVisibility(View.GONE);
			}
			holder.teacherName.setText(AppUtils.truncateWithEllipsis(reply.user.get(0).nickname));
			holder.content.setText(AppUtils.toEmojiSpannable(owner.context, reply.content,false));
		}
		
		return convertView;
	}
}

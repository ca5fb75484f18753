/*
 * Two-column major picker: the left list shows parent entries from either the ben or the zhuan
 * data set, and tapping one fills the right list with that entry's children. Both data sets are
 * read once during construction from a raw properties resource whose "ben" and "zhuan" values are
 * JSON parsed by Gson. The adapters are given the same list objects that loadCategories and
 * loadSubjects clear and refill in place, so every reload is followed by notifyDataSetChanged.
 * Both ListViews share this view as item click handler. Picking a child reports it to the
 * registered OnMajorItemSelectListener.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jalsaza.universitystrategy.R;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalsaza.universitystrategy.model.MyInterface.MajorChildListInfo;
import com.jalsaza.universitystrategy.model.MyInterface.OnMajorItemSelectListener;
import com.jalsaza.universitystrategy.model.usuallyModel.Ben;
import com.jalsaza.universitystrategy.model.usuallyModel.MajorSectionListInfoModel;
import com.jalsaza.universitystrategy.model.usuallyModel.Zhuan;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class ViewMajorSelectIndex extends LinearLayout implements
										AdapterView.OnItemClickListener {

	public ViewMajorSelectIndex(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ViewMajorSelectIndex(Context context) {
		super(context);
		initView(context);
	}

	private ListView categoryList, subjectList;
	private List<CategoryItem> categoryItems;
	private List<SubjectItem> subjectItems;
	private CategoryAdapter categoryAdapter;
	private SubjectAdapter subjectAdapter;
	private Context context;
	private OnMajorItemSelectListener selectListener;
	private Zhuan zhuanData;
	private Ben benData;

	/**
	 * 加载目录级别（父）
	 */
	private void loadCategories(int majorType) {
		// Subjects are emptied first so children of a previously chosen category never stay
		// visible under a new category set. majorType 0 reads benData.ben and any other value
		// reads zhuanData.zhuan; both need loadData to have produced a non-null object.
		subjectItems.clear();
		if (majorType == 0) {
			// 本科
			categoryItems.clear();
			for (MajorSectionListInfoModel model : benData.ben) {
				CategoryItem item = new CategoryItem(this);
				item.name = model.major_name;
				item.code = model.major_code;
				categoryItems.add(item);
			}
		} else {
			// 专科
			categoryItems.clear();
			for (MajorSectionListInfoModel model : zhuanData.zhuan) {
				CategoryItem item = new CategoryItem(this);
				item.name = model.major_name;
				item.code = model.major_code;
				categoryItems.add(item);
			}
		}
	}

	/**
	 * 加载具体科目级别（子）
	 */
	private void loadSubjects(int majorType, int majorPos) {
		// majorPos is a row index in the category list, which loadCategories filled in the same
		// order as the model list, so it indexes that list directly. majorType must match the set
		// the categories came from.
		if (majorType == 0) {
			subjectItems.clear();

			for (MajorChildListInfo model : benData.ben.get(majorPos).child) {
				SubjectItem item = new SubjectItem(this);
				item.name = model.major_name;
				item.code = model.major_code;
				subjectItems.add(item);
			}
		} else {
			subjectItems.clear();

			for (MajorChildListInfo model : zhuanData.zhuan.get(majorPos).child) {
				SubjectItem item = new SubjectItem(this);
				item.name = model.major_name;
				item.code = model.major_code;
				subjectItems.add(item);
			}
		}
	}

	/**
	 * loadData must run before loadCategories below. The two lists are created before the adapters
	 * so that the adapters and the loaders share the same instances.
	 */
	private void initAdapters(Context context) {
		this.loadData(context);

		categoryItems = new ArrayList<CategoryItem>();
		subjectItems = new ArrayList<SubjectItem>();

		categoryAdapter = new CategoryAdapter(this, context, categoryItems);
		categoryList.setAdapter(categoryAdapter);
		subjectAdapter = new SubjectAdapter(this, context, subjectItems);
		subjectList.setAdapter(subjectAdapter);

		// Field initializers run before the constructor body calls initView, so majorType is still
		// 0 here and the first categories shown come from the ben set.
		loadCategories(majorType);
		categoryAdapter.notifyDataSetChanged();
		subjectAdapter.notifyDataSetChanged();

		categoryList.setOnItemClickListener(this);
		subjectList.setOnItemClickListener(this);
	}

	private int majorType = 0;

	/**
	 * Switching type rebuilds the categories and, through loadCategories, empties the subject
	 * list, so any earlier child choice disappears from view.
	 */
	public void setMajorType(int majorType) {
		this.majorType = majorType;
		loadCategories(this.majorType);
		categoryAdapter.notifyDataSetChanged();
		subjectAdapter.notifyDataSetChanged();
	}

	/**
	 * Keeps at most one category checked. A position outside the list clears every flag.
	 */
	private void updateCategoryChecked(int position) {
		for (int i = 0; i < categoryItems.size(); i++) {
			if (i == position)
				categoryItems.get(i).checked = true;
			else
				categoryItems.get(i).checked = false;
		}
	}

	private void updateSubjectChecked(int position) {
		for (int i = 0; i < subjectItems.size(); i++) {
			if (i == position)
				subjectItems.get(i).checked = true;
			else
				subjectItems.get(i).checked = false;
		}
	}

	/**
	 * An IOException leaves props empty, and getProperty then yields null. Any failure in the Gson
	 * block is printed and swallowed, so benData or zhuanData may remain null or only partly set.
	 */
	private void loadData(Context context) {
		Properties props = new Properties();

		InputStream in = getResources().openRawResource(R.raw.data);
		try {
			props.load(in);
		} catch (IOException e) {
			e.printStackTrace();
		}

		String strBen = props.getProperty("ben");
		String strZhuan = props.getProperty("zhuan");

		try {
			Gson gson = new GsonBuilder().create();
			zhuanData = gson.fromJson(strZhuan, Zhuan.class);
			benData = gson.fromJson(strBen, Ben.class);
			String name = benData.ben.get(0).major_name;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The ListViews must be found before initAdapters, which attaches adapters and click listeners
	 * to them.
	 */
	private void initView(Context context) {
		this.context = context;
		View rootView = ((LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.my_widget_subject_select, this);
		categoryList = (ListView) rootView.findViewById(R.id.lvCategory);
		subjectList = (ListView) rootView.findViewById(R.id.lvSubject);

		initAdapters(context);
	}

	/**
	 * select的专业信息
	 */
	private void setMajorData(int position) {
		// The first argument is always 1, whichever majorType is active. position is the child's
		// index within the current subject list.
		String majorName = subjectItems.get(position).name;
		String majorCode = subjectItems.get(position).code;

		if(selectListener != null) {
			selectListener.OnMajorItemSelect(1, majorName, majorCode, position);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// The clicked row's parent is the ListView holding it, so that view's id tells the two
		// lists apart. A category tap reloads the children before marking the category checked.
		switch (((View) view.getParent()).getId()) {
			case R.id.lvCategory:
				loadSubjects(majorType, position);
				updateCategoryChecked(position);
				categoryAdapter.notifyDataSetChanged();
				subjectAdapter.notifyDataSetChanged();
				break;
			case R.id.lvSubject:
				setMajorData(position);
				updateSubjectChecked(position);
				subjectAdapter.notifyDataSetChanged();
				break;
		}
	}

	public void setOnMajorSelectItemListener(OnMajorItemSelectListener listener) {
		this.selectListener = listener;
	}
}

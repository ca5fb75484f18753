/*
 * Each edit of the search box reruns search on the trimmed text. That refills two parallel lists:
 * schools from the local database helper, and their names for the plain ArrayAdapter. A row tap
 * reads schools at the same position. In select mode the choice is posted on the default EventBus
 * together with the caller's flag value, and the screen closes; otherwise the school's detail
 * screen opens with its id.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.R;
import com.jalsaza.universitystrategy.model.EventBusModel.onSelectSchoolChangedEvent;
import com.jalsaza.universitystrategy.model.usuallyModel.SchoolInfo;
import com.jalsaza.universitystrategy.util.GaokaoDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 按校名搜索本地学校库。点击打开学校详情；由选学校入口（带SELECT_SCHOOL_FROM_LONG_FLAG）打开时，
 * 点击则把所选学校发回并关闭。
 */
public class SearchSchool extends mBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private static final String SELECT_SCHOOL_FROM_LONG_FLAG = "SELECT_SCHOOL_FROM_LONG_FLAG";

	private EditText etKeyWord;
	private ListView lvSearchSchoolList;
	/**
	 * schools and names share indexes: names at i is the uni_name of schools at i, which lets
	 * onItemClick map a list row to its school.
	 */
	List<SchoolInfo> schools = new ArrayList<SchoolInfo>();
	private List<String> names = new ArrayList<String>();
	private ArrayAdapter<String> adapter;
	/** 选学校模式：发回结果时带上，接收方据此认出自己 */
	private boolean isSelect;
	/**
	 * The number the caller put under the flag key, or 0 if there is none, sent back unchanged in
	 * the event.
	 */
	private double fromFlag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_search_school);
		super.onCreate(savedInstanceState);
		// Select mode depends on the extra being present, not on its value, so a flag of 0 still
		// selects.
		isSelect = getIntent().hasExtra(SELECT_SCHOOL_FROM_LONG_FLAG);
		fromFlag = getIntent().getDoubleExtra(SELECT_SCHOOL_FROM_LONG_FLAG, 0);
		findViewById(R.id.tvBack).setOnClickListener(this);
		etKeyWord = (EditText) findViewById(R.id.etKeyWord);
		lvSearchSchoolList = (ListView) findViewById(R.id.lvSearchSchoolList);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names);
		lvSearchSchoolList.setAdapter(adapter);
		lvSearchSchoolList.setOnItemClickListener(this);
		etKeyWord.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				search(s.toString().trim());
			}
		});
	}

	final void search(String key) {
		schools.clear();
		names.clear();
		// An empty key clears the list without querying the database.
		if (key.length() > 0) {
			schools.addAll(GaokaoDatabaseHelper.getInstance(this).searchSchools(key));
			for (SchoolInfo school : schools) {
				names.add(school.uni_name);
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SchoolInfo school = schools.get(position);
		if (isSelect) {
			onSelectSchoolChangedEvent event = new onSelectSchoolChangedEvent();
			// uni_id is held as a string and parsed to an int for the event; a non-numeric id
			// throws NumberFormatException.
			event.uni_id = Integer.parseInt(school.uni_id);
			event.uni_name = school.uni_name;
			event.fromFlag = fromFlag;
			EventBus.getDefault().post(event);
			finish();
		} else {
			startActivity(new Intent(this, SchoolInfoActivity.class).putExtra("UNI_ID_FLAG", school.uni_id));
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tvBack) {
			finish();
		}
	}
}

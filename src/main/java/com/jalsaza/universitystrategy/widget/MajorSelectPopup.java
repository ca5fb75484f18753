/*
 * Bottom popup for choosing a major, built from two linked lists. The left list shows the groups
 * of one data set: ben when selectedSection is 0, zhuan otherwise. Tapping a group fills the right
 * list with that group's children. Both sets are parsed once, during construction, from JSON
 * strings kept in a properties raw resource, and each set gets a "不限" group at its front. The
 * popup owns the item lists that both adapters render, changes them in place and then notifies the
 * adapters. The listener gets first argument 0 when a group loads and 1 when a child is tapped; a
 * child tap also closes the popup.
 */
package com.jalsaza.universitystrategy.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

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
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

public class MajorSelectPopup extends PopupWindow implements AdapterView.OnItemClickListener
{

    private Context context;
    /**
     * Package-visible so that MajorPopupTouchListener can find the panel inside it.
     */
    View contentView;
    private MajorSectionAdapter sectionAdapter;
    private MajorChildAdapter childAdapter;
    /**
     * 0 selects the ben data set; any other value selects zhuan.
     */
    private int selectedSection;
    private OnMajorItemSelectListener selectListener;
    private List<MajorSectionItem> sectionItems;
    private List<MajorChildItem> childItems;
    private Zhuan zhuanData;
    private Ben benData;
    private ListView categoryList;
    private ListView subjectList;
    /**
     * The child adapter matches rows against this code before drawing a check; in this class only
     * selectMajor sets it.
     */
    String selectedCode;
    private int maxHeight;

    public MajorSelectPopup(Activity context,int maxHeight,int modeType)
    {
        super(context);
        // Set before initViews, because setupLists loads the sections for this value.
        selectedSection = 0;
        this.context = context;
        this.maxHeight=maxHeight;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.view_popup_select_major, null);
        // Must come after inflation, because initViews looks up the lists inside contentView.
        initViews(context);
        setContentView(contentView);
        setWidth(-1);
        if (maxHeight > 0)
            setHeight(maxHeight);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.AnimBottom);
        // A release above the panel inside contentView dismisses the popup.
        contentView.setOnTouchListener(new MajorPopupTouchListener(this));
    }

    /**
     * Refills childItems from group indexChild of the ben set (when indexSection is 0) or of the
     * zhuan set, then reports that group to the listener. Example: indexSection 1 and indexChild 0
     * pick zhuan's "不限" group, whose child list is empty. The right list then goes blank and the
     * listener receives (0, "不限", "-", 0).
     */
    private void loadChildren(int indexSection, int indexChild)
    {
        int selected = 0;
        if (indexSection == 0)
        {
            childItems.clear();
            Iterator iterator1 = benData.ben.get(indexChild).child.iterator();
            do
            {
                if (!iterator1.hasNext())
                    break;
                MajorChildListInfo i = (MajorChildListInfo)iterator1.next();
                MajorChildItem item = new MajorChildItem(this);
                item.name = i.major_name;
                item.code = i.major_code;
                childItems.add(item);
            } while (true);
        } else
        {
            childItems.clear();
            Iterator iterator = zhuanData.zhuan.get(indexChild).child.iterator();
            do
            {
                if (!iterator.hasNext())
                    break;
                MajorChildListInfo i = (MajorChildListInfo)iterator.next();
                MajorChildItem item = new MajorChildItem(this);
                item.name = i.major_name;
                item.code = i.major_code;
                childItems.add(item);
            } while (true);
        }
        // Reports the entry at indexChild from the group the children came from, and only if that
        // index lies in range.
        if (selectListener != null && (indexSection == 0 ? benData.ben != null && indexChild < benData.ben.size() : zhuanData.zhuan != null && indexChild < zhuanData.zhuan.size()))
        {
            // 0 marks a pick at group level; notifyMajorSelected sends 1 for a child.
            selected = 0;
            String majorName = indexSection == 0 ? benData.ben.get(indexChild).major_name : zhuanData.zhuan.get(indexChild).major_name;
                String majorCode = indexSection == 0 ? benData.ben.get(indexChild).major_code : zhuanData.zhuan.get(indexChild).major_code;
                selectListener.OnMajorItemSelect(selected, majorName, majorCode, indexChild);
        }
    }

    /**
     * The order matters: data is parsed first, then the adapters are bound to the lists that
     * loadSections fills, and click handling is attached last.
     */
    private void setupLists(Context context)
    {
        loadData(context);
        sectionItems = new ArrayList();
        childItems = new ArrayList();
        sectionAdapter = new MajorSectionAdapter(this, context, sectionItems);
        categoryList.setAdapter(sectionAdapter);
        childAdapter = new MajorChildAdapter(this, context, childItems);
        subjectList.setAdapter(childAdapter);
        // Fills the groups only. loadSections also empties childItems, so no children show until a
        // group is picked.
        loadSections(selectedSection);
        sectionAdapter.notifyDataSetChanged();
        childAdapter.notifyDataSetChanged();
        categoryList.setOnItemClickListener(this);
        subjectList.setOnItemClickListener(this);
    }

    /**
     * Rebuilds sectionItems with one row, carrying name and code, for every group of the chosen
     * set. New items start unchecked, so any earlier group check is dropped.
     */
    private void loadSections(int type)
    {
        // Emptied because these children came from a group of the previous list.
        childItems.clear();
        MajorSectionItem item;
        if (type == 0)
        {
            sectionItems.clear();
            Iterator iterator1 = benData.ben.iterator();
            do
            {
                if (!iterator1.hasNext())
                    break;
                MajorSectionListInfoModel mben = (MajorSectionListInfoModel)iterator1.next();
                item = new MajorSectionItem(this);
                item.name = mben.major_name;
                item.code = mben.major_code;
                sectionItems.add(item);
            } while (true);
        } else
        {
            sectionItems.clear();
            Iterator iterator = zhuanData.zhuan.iterator();
            do
            {
                if (!iterator.hasNext())
                    break;
                MajorSectionListInfoModel mzhuan = (MajorSectionListInfoModel)iterator.next();
                item = new MajorSectionItem(this);
                item.name = mzhuan.major_name;
                item.code = mzhuan.major_code;
                sectionItems.add(item);
            } while (true);
        }
    }

    /**
     * Reads the "ben" and "zhuan" properties from the raw data resource and parses each JSON
     * string with Gson. It then puts a "不限" group at index 0 of both sets.
     */
    private void loadData(Context context)
    {
        Properties properties = new Properties();
        InputStream inputStream = this.context.getResources().openRawResource(R.raw.data);
        String ben;
        String zhuan;
        try
        {
            // A failed read is only logged, and parsing goes on with whatever properties were
            // loaded.
            properties.load(inputStream);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        ben = properties.getProperty("ben");
        zhuan = properties.getProperty("zhuan");
        try
        {
            Gson gson = (new GsonBuilder()).create();
            // Any exception in this block is logged and swallowed, so each data field keeps
            // whatever was assigned before the exception.
            zhuanData = gson.fromJson(zhuan, Zhuan.class);
            MajorSectionListInfoModel mzhuan = new MajorSectionListInfoModel();
            mzhuan.child = new ArrayList<MajorChildListInfo>();
            mzhuan.major_code = "-";
            mzhuan.major_name = "不限";
            // zhuan's "不限" entry has no children.
            zhuanData.zhuan.add(0, mzhuan);
            benData = gson.fromJson(ben, Ben.class);
            MajorSectionListInfoModel mben = new MajorSectionListInfoModel();
            mben.major_code = "-";
            mben.major_name = "不限";
            // Collects every child of every parsed group; a group with null or empty children adds
            // nothing.
            List<MajorChildListInfo> allBen = new ArrayList<MajorChildListInfo>();
            Iterator iterator = benData.ben.iterator();
            // The body runs once: it collects the children, builds the group and returns.
            while (true) 
            {
                MajorSectionListInfoModel benmodel = null;
                do
                {
                    if (!iterator.hasNext())
                        break;
                     benmodel = (MajorSectionListInfoModel) iterator.next();
                     if (benmodel.child != null && benmodel.child.size() > 0)
                        allBen.addAll(benmodel.child);
                } while (true);

                    // Example: groups with 2, 0 and 1 children give a "不限" group of 4 children,
                    // led by a "不限" child.
                    MajorChildListInfo temp = new MajorChildListInfo();
                    temp.major_code = "-";
                    temp.major_name = "不限";
                    allBen.add(0, temp);
                    mben.child = allBen;
                    // Inserted after the collection loop, so the new group's own children are
                    // never gathered into it.
                    benData.ben.add(0, mben);
                    return;

            }
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reports child row pos with first argument 1. The name and code are read before the null
     * check, so pos must be a valid index.
     */
    private void notifyMajorSelected(int pos)
    {
        String majorName = childItems.get(pos).name;
        String majorCode = childItems.get(pos).code;
        if (selectListener != null)
            selectListener.OnMajorItemSelect(1, majorName, majorCode, pos);
    }

    /**
     * Only row selected stays flagged; an index outside the list, such as -1, clears every flag.
     */
    private void updateChildChecked(int selected)
    {
        int i = 0;
        do
        {
            if (i >= childItems.size())
                return;
            if (i == selected)
                childItems.get(i).selected = true;
            else
                childItems.get(i).selected = false;
            i++;
        } while (true);
    }

    /**
     * Same rule for group rows: at most one flag stays set.
     */
    private void updateSectionChecked(int selected)
    {
        int i = 0;
        do
        {
            if (i >= sectionItems.size())
                return;
            if (i == selected)
                sectionItems.get(i).selected = true;
            else
                sectionItems.get(i).selected = false;
            i++;
        } while (true);
    }

    /**
     * Switches the data set (0 for ben, anything else for zhuan), reloads the groups and empties
     * the children.
     */
    public void setSelectedSection(int position)
    {
        selectedSection = position;
        loadSections(selectedSection);
        sectionAdapter.notifyDataSetChanged();
        childAdapter.notifyDataSetChanged();
    }

    /**
     * Restores an earlier choice; -1 in either index means nothing to restore. It loads
     * children from the group currently shown.
     */
    public void selectMajor(int selectedSectionType, int selectedChildIndex,String selectedMajor)
    {
        if (selectedSectionType != -1 && selectedChildIndex != -1)
        {
            // selectedSectionType serves as the group's row index within the set named by
            // selectedSection.
            updateSectionChecked(selectedSectionType);
            // This reload also calls the listener with first argument 0 for that group.
            loadChildren(selectedSection, selectedSectionType);
            sectionAdapter.notifyDataSetChanged();
            if (selectedSectionType >= 0)
                categoryList.setSelection(selectedSectionType);
            // Set before the child flags change and the adapter refreshes, so the rows are
            // compared against this code.
            selectedCode=selectedMajor;
            updateChildChecked(selectedChildIndex);
            childAdapter.notifyDataSetChanged();
            if(selectedChildIndex>=0)
                subjectList.setSelection(selectedChildIndex);
        }
    }

    public void setOnMajorItemSelectListener(OnMajorItemSelectListener majorItemListener)
    {
        selectListener = majorItemListener;
    }
    private void initViews(Context context)
    {
        this.context = context;
        categoryList = (ListView)contentView.findViewById(R.id.lvCategory);
        subjectList = (ListView)contentView.findViewById(R.id.lvSubject);
        setupLists(context);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id)
    {
        // The two lists are told apart by the id of the clicked row's parent, which is the
        // ListView itself.
        int currentId = ((View)view.getParent()).getId();
        switch (currentId)
        {
            case R.id.lvCategory:{
                // Children are loaded before the group is flagged; then both adapters redraw.
                loadChildren(selectedSection, position);
                updateSectionChecked(position);
                sectionAdapter.notifyDataSetChanged();
                childAdapter.notifyDataSetChanged();
            }
                break;
            case R.id.lvSubject:{
                // The listener is called first and the check flag set next; the popup closes after
                // the refresh.
                notifyMajorSelected(position);
                updateChildChecked(position);
                childAdapter.notifyDataSetChanged();
                dismiss();
            }
                break;
        }
    }
}

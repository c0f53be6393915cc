/*
 * Feeds an expandable list from a list of group titles and a map from each title to its list of
 * child strings. Group rows show the title in the bold Trajan face, and child rows show the child
 * string in the regular face. Both reuse convertView and look up their TextView again on each
 * bind. A child is found by reading the group's title by position and then using that title as the
 * map key.
 */
package com.lornetro.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class ExpandListAdapter extends BaseExpandableListAdapter {
     private Typeface custom_font;
     private Typeface custom_font1;
	 private Context _context;
     private List _listDataHeader; // header titles
     // child data in format of header title, child title
     private HashMap _listDataChild;
      public static ImageView imgIndicator;
      private TextView lblListHeader;
     /**
      * Keeps the caller's list and map rather than copies, so changes the caller makes show on the
      * next bind; both font files are loaded from assets once, here.
      */
     public ExpandListAdapter(Context context, List listDataHeader,
             HashMap listChildData) {
         this._context = context;
         this._listDataHeader = listDataHeader;
         this._listDataChild = listChildData;
         
         custom_font =  Typeface.createFromAsset(context.getAssets(),
	              "TrajanPro_Bold.otf");
         custom_font1 =  Typeface.createFromAsset(context.getAssets(),
 	              "TrajanPro_Regular.otf");
      	
         
     }
     @Override
     public Object getChild(int groupPosition, int childPosititon) {
         // Two-step lookup: group position to title, title to child list, then index into that
         // list. For a group whose title maps to five strings, child 4 is the last one. A title
         // with no map entry yields null, and the call throws NullPointerException.
         return ((List) this._listDataChild.get(this._listDataHeader.get(groupPosition)))
                 .get(childPosititon);
     }
     @Override
     public long getChildId(int groupPosition, int childPosition) {
         // Ids are plain positions and change when the data moves; hasStableIds returns false to
         // match.
         return childPosition;
     }
     @Override
     public View getChildView(int groupPosition, final int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
         final String childText = (String) getChild(groupPosition, childPosition);
         if (convertView == null) {
             LayoutInflater infalInflater = (LayoutInflater) this._context
                     .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
             convertView = infalInflater.inflate(com.lornetro.lifeofprophet.R.layout.expandable_list_inflater, null);
         }
         TextView txtListChild = (TextView) convertView
                 .findViewById(com.lornetro.lifeofprophet.R.id.indxTitle);
         txtListChild.setText(childText);
         txtListChild.setTypeface(custom_font1);
         return convertView;
     }
     @Override
     public int getChildrenCount(int groupPosition) {
    	 // These groups are shown without children
    	 if (groupPosition == 0 || groupPosition == 9  || groupPosition == 10 || groupPosition == 11|| groupPosition == 12|| groupPosition == 13) {

         	// Groups 0 and 9 through 13 report no children even if the map holds entries for them,
         	// so inserting or reordering headers changes which titles appear childless.
         	return 0;
         }
        
         // Every other group needs a map entry under its title. For example, group 1 returns the
         // size of the list stored under the title at header index 1.
         return ((List) this._listDataChild.get(this._listDataHeader.get(groupPosition)))
                 .size();
     }
     @Override
     public Object getGroup(int groupPosition) {
         return this._listDataHeader.get(groupPosition);
     }
     @Override
     public int getGroupCount() {
         return this._listDataHeader.size();
     }
     @Override
     public long getGroupId(int groupPosition) {
         return groupPosition;
     }
     @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
         final String headerTitle = (String) getGroup(groupPosition);
         if (convertView == null) {
             LayoutInflater infalInflater = (LayoutInflater) this._context
                     .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
             convertView = infalInflater.inflate(com.lornetro.lifeofprophet.R.layout.expandable_list_group_inflater, null);
         }
         // lblListHeader keeps only the most recently bound header TextView.
         lblListHeader = (TextView) convertView
                 .findViewById(com.lornetro.lifeofprophet.R.id.indxSub);
         lblListHeader.setText(headerTitle);
         lblListHeader.setTypeface(custom_font);
         
         return convertView;
     }
     @Override
     public boolean hasStableIds() {
         return false;
     }
     @Override
     public boolean isChildSelectable(int groupPosition, int childPosition) {
         return true;
     }
 }

/*
 * Lists the picture folders found by the loader, shows the running selection count in the title,
 * and opens the grid screen for a tapped folder. Each folder's row data is built into a HashMap
 * for FolderListAdapter. The selection goes to the grid screen in extras and comes back through
 * onActivityResult. The done button, or a grid result with code 101, returns it to this screen's
 * caller as RESULT_OK.
 */
package com.valtenex.rmd.choisephoto;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.valtenex.rmd.R;
import com.valtenex.rmd.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImgFileListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private TextView titleView;
	private Button leftButton;
	private Button rightButton;
	private ListView listView;
	private FolderListAdapter adapter = null;
	private ImageLoader loader;
	private List folders;
	private int canChoiceCount = 1;
	/**
	 * Starts empty and is replaced by the list returned from the grid screen.
	 */
	private ArrayList selectedPaths = new ArrayList();
	
	/**
	 * With 3 picked and a limit of 9, the title string is followed by "(3/9)".
	 */
	private void updateTitle() {
		int selCount = selectedPaths.size();
		String strTitle = getResources().getString(R.string.title_selpicfolder);
		strTitle += " (";
		strTitle += String.valueOf(selCount);
		strTitle += "/";
		strTitle += String.valueOf(canChoiceCount);
		strTitle += ")";
		titleView.setText(strTitle);
	}
	
	private void returnResult() {
		Intent intent = new Intent();
		intent.putExtra("picfilepath_list", selectedPaths);
		ImgFileListActivity.this.setResult(RESULT_OK, intent);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode)
		{
			// Request code 1 is the one used when the grid screen is opened.
			case 1:
				if(resultCode==RESULT_OK)
				{
					selectedPaths  = data.getStringArrayListExtra("picfilepath_list");
					updateTitle();
				}else if (resultCode == 101) {
					selectedPaths  = data.getStringArrayListExtra("picfilepath_list");
					updateTitle();
					
					returnResult();
					this.finish();
				}
				break;
			default:
				break;
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_right:
			returnResult();
			this.finish();
			break;

		case R.id.btn_left:
			this.finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imgfilelist);
		
		// Defaults to one picture when the caller gives no limit.
		canChoiceCount = getIntent().getIntExtra("can_choice_pic_count", 1);
		
		titleView = (TextView) this.findViewById(R.id.txt_title);
		updateTitle();

		leftButton = (Button) this.findViewById(R.id.btn_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);

		rightButton = (Button) this.findViewById(R.id.btn_right);
		rightButton.setOnClickListener(this);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setBackgroundResource(0);//避免使用父组件的背景
		rightButton.setText(getResources().getString(R.string.btn_done));
		
		listView = (ListView) this.findViewById(R.id.list_pic);
		listView.setOnItemClickListener(this);
		
		loader = new ImageLoader(this);
		folders = loader.getFolders();
		
		List data = new ArrayList();
		// A null folder list leaves the adapter with no rows.
		if (folders != null) {
			for(int i=0;i<folders.size();i++) {
				HashMap map = new HashMap();
				// The path count, with a unit suffix appended.
				map.put("file_count", String.valueOf(((PicFolder) folders.get(i)).paths.size())+"张");
				String path = null;
				// The folder's first path serves as its thumbnail.
				if (((PicFolder) folders.get(i)).paths.get(0) != null) {
					path = (String) ((PicFolder) folders.get(i)).paths.get(0);
				}
				map.put("img_path", path);
				map.put("file_name", ((PicFolder) folders.get(i)).name);
				
				data.add(map);
			}
		}
		
		adapter = new FolderListAdapter(this, data);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent =new Intent(this,ImgFileGrallyActivity.class);
		Bundle bundle =new Bundle();
		Parcelable folder = (Parcelable) folders.get(position);
		bundle.putParcelable("data", folder);
		bundle.putInt("canselect_count", canChoiceCount);
		// The current selection is sent along, so the grid shows earlier ticks and counts them
		// against the limit.
		bundle.putStringArrayList("picfilepath_list", selectedPaths);
		intent.putExtras(bundle);
        startActivityForResult(intent, 1);// 打开新Activity
	}
}

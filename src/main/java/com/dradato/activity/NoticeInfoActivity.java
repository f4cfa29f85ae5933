/*
 * Displays one notice that arrives as a serialized PersonName under the extra key NoticeBean. The
 * subject and created date go to text views, the thumb URL goes to an avatar image, and the
 * message body goes into a WebView as HTML. Everything is built once in onCreate, and onDestroy
 * tears the WebView down. The intent must carry extras with that key, as NoticeListActivity's item
 * click sets them, or reading the PersonName fails before anything is shown.
 */
package com.dradato.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.dradato.R;
import com.dradato.model.PersonName;
import com.dradato.ui.AppManager;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.util.EncodingUtils;

public class NoticeInfoActivity extends Activity{

	private Context context;
	private LinearLayout.LayoutParams layoutParams;
	
	private LinearLayout titleBar;
	private TextView titleView;

	
	private PersonName notice;
	
	private TextView nameView,dateView,contentTitleView;
	private ImageView avatarView;
	
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;
	
	private LinearLayout contentLayout;
	
	private WebView webView;
	final String mimeType = "text/html";
	final String encoding = "utf-8";
	
	 
	 
	/**
	 * 返回
	 * @param view
	 */
	public void Back(View view){	 
		 finish();
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		 
		setContentView(R.layout.activity_notice_info);
		 
		context=this;
		AppManager.getInstance().addActivity(this); 
		
		
		// Used for the avatar load: the default head image is shown while loading, for an empty
		// URI and on failure. RGB_565 uses two bytes per pixel instead of the four of ARGB_8888.
		displayOptions = new Builder() 
		.showImageOnLoading(R.drawable.default_head_img)
		.showImageForEmptyUri(R.drawable.default_head_img)
		.showImageOnFail(R.drawable.default_head_img)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		
		
		titleBar=(LinearLayout) findViewById(R.id.title_bar);
		// Relies on the title bar layout: its first child is a RelativeLayout whose first child is
		// the title TextView. Changing that layout breaks this cast.
		titleView=(TextView) ((RelativeLayout)titleBar.getChildAt(0)).getChildAt(0);
		titleView.setText("通知中心");
		
		notice=(PersonName) this.getIntent().getExtras().getSerializable("NoticeBean");
		nameView=(TextView) findViewById(R.id.notice_info_name_text_view);
		dateView=(TextView) findViewById(R.id.notice_info_date_text_view);
		contentTitleView=(TextView) findViewById(R.id.notice_info_content_title_text_view);
		avatarView=(ImageView) findViewById(R.id.notice_info_avatar_image_view);
		
		webView=(WebView) findViewById(R.id.notice_info_wv);
		contentLayout=(LinearLayout) findViewById(R.id.notice_info_content_layout);
		
		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT); 
		

		nameView.setText(notice.getSubject().toString().trim());
		dateView.setText(notice.getCreated().toString().trim());
		String imgUrl=notice.getThumb();
		// An empty thumb, or the literal text null, is replaced by "---" so the loader is never
		// handed either value. The options above then show the default head image if the image
		// cannot be loaded.
		if (imgUrl.equals("")){
			imgUrl="---";
		}
		else if (imgUrl.equals("null")){
			imgUrl="---";
		}
		
		// Initialises the shared ImageLoader singleton with default settings before the
		// displayImage call that follows.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		imageLoader.displayImage(imgUrl, avatarView,displayOptions);
	    
		contentLayout.removeAllViews();  
	  
		// A new WebView is created in code and added to contentLayout once its children are
		// cleared. This is the instance that onDestroy later destroys.
		webView=new WebView(this);
		webView.getSettings().setDefaultTextEncodingName("utf-8") ;  
		webView.setScrollbarFadingEnabled(true);
        webView.setScrollBarStyle(android.webkit.WebView.SCROLLBARS_INSIDE_OVERLAY);  
		webView.getSettings().setJavaScriptEnabled(true);  
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);  
		webView.getSettings().setDefaultFontSize(18);  
		 
		contentLayout.addView(webView, layoutParams);  
		 
		// Wraps the message in a page with a light grey, justified body; the trailing script sets
		// the line height to 1.5 after the body is parsed. The message is turned into bytes with
		// the platform charset and decoded back as UTF-8.
		String stringHtml = "<html> \n" + 
				  "<head> \n" + 
				  "<style type=\"text/css\"> \n" + 
				  "body {background-color: #f0f0f0;text-align:justify}\n" +
				  "</style> \n" + 
				  "</head> \n" + 
				  "<body>"+EncodingUtils.getString(notice.getMessage().getBytes(), "UTF-8")+"</body> \n" + 
				  "<script>  document.body.style.lineHeight = 1.5 </script> \n" + 
				  " </html>";  
		
		// With a null base URL, relative links in the message have no base to resolve against.
		webView.loadDataWithBaseURL(null, stringHtml, mimeType, encoding, null);
		   
		
	}
	
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
       
		// The WebView is detached from the layout before destroy is called on it.
		contentLayout.removeAllViews();  
		webView.removeAllViews();  
		webView.destroy();
	}
	
	
}

/*
 * Shows each list item as a Bitmap in an inflated picture_add_image row, and uses the img_null
 * drawable when the item is null. A static helper, independent of the adapter, writes a bitmap as
 * a JPEG file. The file path is the external storage path followed by AbFileUtil's download
 * directory and "img-<name>.jpg". The helper returns that path.
 */
package util.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ab.adapter.AdapterBase;
import com.ab.util.AbFileUtil;
import com.renlator.orchild1.R;

import java.io.File;
import java.io.FileOutputStream;

public class AddPictureAdapter<T> extends AdapterBase<T> {
    /**
     * Kept only to reach resources when decoding the fallback drawable.
     */
    private Activity act;
    public AddPictureAdapter(Activity act){
        super(act);
        this.act = act;
    }
    @Override
    protected View getExView(int position, View convertView, ViewGroup parent,
            LayoutInflater inflater) {
        Bitmap bitmap = (Bitmap) getItem(position);
        // Each call inflates a new row and ignores convertView, so no image state carries over
        // from one position to another.
        View view = inflater.inflate(R.layout.picture_add_image, null);
        ImageView img = (ImageView) view.findViewById(R.id.img);
        if(bitmap != null){
       	 img.setImageBitmap(bitmap);
       		
       	}else{
       		 img.setImageBitmap(BitmapFactory.decodeResource(act.getResources(),R.drawable.img_null));
       	}
       
        return view;
    }
    /**
     * 将图片保存到SD卡中
     * @param bitmap
     * @param imagename
     * @return
    */
   @SuppressLint("NewApi")
   public static String  saveBitmapToSDCard(Bitmap bitmap,String imagename){
   	
   	File path =Environment.getExternalStorageDirectory(); /* sdcard的路径 */
   	
   	// The parts are joined as plain strings, so getDownPathFileDir's own separators set the
   	// layout; for imagename "42" the name ends in "img-42.jpg".
   	File oldFile = new File(path.getAbsolutePath()+AbFileUtil.getDownPathFileDir()+"img-"+imagename+".jpg");
	    	 try {
			if(oldFile.canExecute()){
				
					 oldFile.delete();
			    }
		}catch (Exception e) {
			e.fillInStackTrace();
		}
    	// Built from the same string as oldFile, so it names the same path.
    	File file = new File(path.getAbsolutePath()+AbFileUtil.getDownPathFileDir()+"img-"+imagename+".jpg");
   	String filePath = file.getPath();
   		try {
		// The stream creates or truncates the file; if the directory does not exist it throws,
		// which leads to the null return.
		FileOutputStream fos = new FileOutputStream(filePath);
		if(fos!=null){
			
			// JPEG quality 90 on the 0 to 100 scale.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
			fos.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
   	// The path of the written file, or null (above) when writing failed.
   	return filePath;
   }
}

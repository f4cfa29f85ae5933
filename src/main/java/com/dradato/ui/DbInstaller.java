package com.dradato.ui;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.dradato.duolian.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 
 * 题库的安装 存放在 /data/data/com.dradato.duolian/files
 */
public class DbInstaller {

	// 数据库的存放路径
	public static String dbDirPath = "/data" + Environment.getDataDirectory()
			.getAbsolutePath() + "/com.dradato.duolian/files";

	/**
	 * 调用此方法 安装数据库 如果已安直 忽略
	 * 
	 * @param context
	 */
	public static void installDatabases(Context context) {
		// The app's files directory; dbDirPath is set to it for the readers.
		File dbDir = context.getFilesDir();
		dbDirPath = dbDir.getAbsolutePath();
		if (!dbDir.exists()) {
			dbDir.mkdirs();
		}
		// A database is copied only when absent, so a newer raw resource does not replace an
		// existing file.
		copyRawResource(context, "title.db", R.raw.title, dbDir);

		copyRawResource(context, "city.db", R.raw.city, dbDir);
	}

	/**
	 * 获取文件 安装
	 * 不存在 覆盖
	 * @param context 安装环境
	 * @param filename 安装文件名
	 * @param rawId	文件资源ID
	 * @param destDir	文件存放目录
	 */
	public static void copyRawResource(final Context context,
			final String filename, final int rawId, final File destDir) {
		// 检查目标文件，不存在则覆盖
		File file = new File(destDir + "/" + filename);
		// An existing file is left untouched.
		if (!file.exists()) {
			Log.i("kkkkkkk", "------进来复制文件了------" + filename);
			InputStream ins = context.getResources().openRawResource(rawId);

			try {
				FileOutputStream os = new FileOutputStream(
						destDir + "/" + filename);

				byte[] buffer = new byte[1024];
				int count = 0;
				// read returns -1 at end of stream; the loop also stops on 0.
				while ((count = ins.read(buffer)) > 0) {
					os.write(buffer, 0, count);
				}
				os.close();
				ins.close();
			} catch (IOException e) {
				// A part-copied file would pass the exists check at the next start.
				file.delete();
				e.printStackTrace();
			}
		}
	}
}

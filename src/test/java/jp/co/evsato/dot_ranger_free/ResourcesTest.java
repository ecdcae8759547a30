package jp.co.evsato.dot_ranger_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
	@Test
	public void resourcesAndDatabaseAssetLoad() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		assertNotNull(BitmapFactory.decodeResource(res, R.drawable.bg_title));
		assertEquals(3, res.getStringArray(R.array.rankingTransmitDialog).length);

		File db = new File(RuntimeEnvironment.getApplication().getCacheDir(), "asset.db");
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("dr_db.db");
				FileOutputStream out = new FileOutputStream(db)) {
			in.transferTo(out);
		}
		SQLiteDatabase d = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor c = d.rawQuery("SELECT id FROM UserBillingItem ORDER BY id", null);
		assertEquals(4, c.getCount());
		c.close();
		d.close();
	}
}

/*
 * Wraps either a buffered text reader or a binary input stream on a file path, with at most one of
 * them open at a time because open() calls close() first. readInt() reads four bytes from the
 * binary stream as a little-endian integer and returns -1 when no binary stream is open or a read
 * fails.
 */
package jp.co.evsato.dot_ranger_free;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;

public class File {

	//	ファイルタイプ
	public static final boolean FILEMODE_TEXT      = false;
	/**
	 * open() treats any value other than this one as text mode.
	 */
	public static final boolean FILEMODE_BINARY    = true;

	//	ファイル
	private BufferedReader mTextFile   ;
	private FileInputStream mBinFile   ;





	//=============================================================
	//	ファイルを閉じる
	//=============================================================
	public void close()
	{
		try
		{
			if( mTextFile != null )
			{
				mTextFile.close();
				// Setting the fields to null is what readInt() checks to know that no stream is
				// open.
				mTextFile = null;
			}
			if( mBinFile != null )
			{
				mBinFile.close();
				mBinFile = null;
			}
		}
		catch( IOException e )
		{
		}
	}

	//=============================================================
	//	ファイルを開く
	//=============================================================
	public void open( String filePath, boolean fileMode )
	{
		// Closes any earlier stream, so a failed open leaves both fields null.
		close();

		try
		{
			if( fileMode == FILEMODE_BINARY )
			{
				mBinFile = new FileInputStream( filePath );
			}
			else
			{
				mTextFile = new BufferedReader( new FileReader( filePath ));
			}
		}
		catch( IOException e )
		{

		}
	}


	//=============================================================
	//	バイナリモード
	//=============================================================
	//-------------------------------------------------------------
	//	INT型　読み込み（リトルエンディアン）
	//-------------------------------------------------------------
	public int readInt()
	{
		if( mBinFile != null )
		{
			int buf;
			int res = 0;

			try
			{
				for( int i=0; i<4; i++ )
				{
					buf  = mBinFile.read() ;
					// The first byte read becomes the lowest byte: bytes 0x01, 0x02, 0x03, 0x04
					// give 0x04030201.
					res |= buf << ( i * 8 );
				}
			}
			catch( IOException e )
			{
				return -1;
			}

			return res;
		}
		else
		{
			return -1;
		}
	}


}

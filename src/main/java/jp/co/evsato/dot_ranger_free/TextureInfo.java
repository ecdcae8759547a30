package jp.co.evsato.dot_ranger_free;

/**
 * One texture to load later through MyRenderer.pushLoadStack: the slot in MyRenderer.mTextures,
 * the drawable, and the GL filter handed to GraphicUtil.loadTexture.
 */
public class TextureInfo {
	public final int	texId;		//mTexturesの添字
	public final int	resId;		//R.drawable の ID、TextureManager のキーにもなる
	public final int	magnify;	//GL_LINEAR か GL_NEAREST

	public TextureInfo(int texId, int resId, int magnify) {
		this.texId = texId;
		this.resId = resId;
		this.magnify = magnify;
	}
}

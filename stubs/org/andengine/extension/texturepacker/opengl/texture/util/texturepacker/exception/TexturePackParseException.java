/* Stand-in for AndEngine (GLES2 anchor-centre), which no registry serves: written from this project's callers. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception;

public class TexturePackParseException extends Exception {

	private static final long serialVersionUID = 1L;

	public TexturePackParseException(final String pMessage) {
		super(pMessage);
	}

	public TexturePackParseException(final Throwable pCause) {
		super(pCause);
	}
}

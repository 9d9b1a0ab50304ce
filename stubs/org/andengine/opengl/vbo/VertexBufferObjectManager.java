/* Stand-in for AndEngine (GLES2 anchor-centre), which no registry serves: written from this project's callers. Nothing is rendered, so there are no buffers to manage. */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}

package org.andengine.opengl.vbo;

/**
 * Stand-in for AndEngine's VertexBufferObjectManager: there is no GL here, so it holds nothing.
 */
public class VertexBufferObjectManager {
}

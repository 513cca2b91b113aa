/*
 * Two-value offset that Menu's tweens move toward zero and Menu adds to button positions.
 */
package screens;

import com.badlogic.gdx.math.Vector2;

public class Particle {
	
	
      public Vector2 offset;
	
	public Particle(){
		offset =new Vector2();
	}
	
	public float getX(){
		return offset.x;
	}
	
	public float getY(){
		return offset.y;
	}
	
	
	public void setX(float x){
		offset.x=x;
	}
	
	public void setY(float y){
		offset.y=y;
	}
}

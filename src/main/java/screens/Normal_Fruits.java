/*
 * One game object (a fruit, knife, heart or watch) built from a shared model in Assets, with a
 * rectangular Polygon sized from its scaled bounding box for hit tests. The constructor gets the
 * model and scale through getInstance, sets per-axis values and the list of instances to render,
 * then shapes the polygon. update moves rotation along an ellipse by one degree per call.
 * isVisible places the polygon from that path and refreshes pos and boundPosition, so update
 * should run before isVisible each frame.
 */
package screens;

import base.Assets;
import base.FRUITS;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;

import java.util.ArrayList;

public class Normal_Fruits {

	int type1, type, fruitType;
	float a, b, angle, angle1, x, y, depth, depth1, angleX, angleY, angleZ,
			angleX1, angleY1, angleZ1;

	float scale = 1, scaleSplash = 1;
	ModelInstance fruits, smashedFruits;

	public Vector3 center = new Vector3(), dimensions = new Vector3();

	Vector3 jump, updatedPos;
	Vector2 vel = new Vector2(0, 0);
	Vector3 rotation = new Vector3();
	float[] vert;

	/**
	 * position picks the direction update traces the ellipse; only 0 and 1 move it.
	 */
	int position;
	boolean isHeart;
	Rectangle rect;

	private boolean alive = false;
	boolean flag, loading, loading1;
	public boolean isSmashed = false;
	ArrayList<ModelInstance> instances;
	public float radius;

	protected Vector3 gravity = new Vector3(0, -3, 0);
	public Vector3 pos, boundPosition = new Vector3();
	public BoundingBox box = new BoundingBox();
	Polygon polygon;

	public Normal_Fruits(Assets assets, int type, float a, float b, int pos) {
		// Four x,y pairs forming the unit square (0,0), (0,1), (1,1), (1,0), which the constructor
		// stretches into the hit polygon.
		vert = new float[] { 0.0f, 0.0f, 0.0f, 1, 1, 1, 1, 0f };
		jump = new Vector3();
		updatedPos = new Vector3();

		this.type = type;
		instances = new ArrayList<ModelInstance>();
		position = pos;
		rect = new Rectangle(0, -10, 0, 0);
		this.pos = new Vector3();
		this.a = a;
		this.b = b;

		if (type == FRUITS.HEART) {
			isHeart = true;
		}

		// MathUtils.random with int arguments returns 0 or 1 inclusive, so each axis value starts
		// at 0 or 1.
		angleX = MathUtils.random(0, 1);
		angleY = MathUtils.random(0, 1);
		angleZ = MathUtils.random(0, 1);

		// When all three come out 0, watches redraw them from 0.2 to 0.8 and other types set
		// angleY to 1; getInstance then overrides some of them for the banana and the knife.
		if (type == FRUITS.WATCHADD || type == FRUITS.WATCHSUB) {
			if (angleX == 0 && angleY == 0 && angleZ == 0) {
				angleX = MathUtils.random(0.2f, 0.8f);
				angleY = MathUtils.random(0.2f, 0.8f);
				angleZ = MathUtils.random(0.2f, 0.8f);
			}

		} else {
			if (angleX == 0 && angleY == 0 && angleZ == 0) {
				angleY = 1;
			}
		}

		depth = MathUtils.random(0f, 0f);

		// getInstance hands back the instance field held by Assets itself; a type it does not list
		// returns null and the next line throws NullPointerException.
		fruits = getInstance(type, assets);

		// The box comes from the unscaled model, so center and radius are in model units.
		fruits.calculateBoundingBox(box);

		if (type == FRUITS.STRAWBERRY) {
			// Strawberry renders as two new instances built from its "berry" and "leaf" nodes,
			// each with alpha blending on its first material; every other type renders the shared
			// instance.
			ModelInstance alpha = new ModelInstance(fruits.model, "berry");
			alpha.materials.get(0).set(
					new BlendingAttribute(GL20.GL_SRC_ALPHA,
							GL20.GL_ONE_MINUS_SRC_ALPHA));
			instances.add(alpha);

			ModelInstance leaf = new ModelInstance(fruits.model, "leaf");
			leaf.materials.get(0).set(
					new BlendingAttribute(GL20.GL_SRC_ALPHA,
							GL20.GL_ONE_MINUS_SRC_ALPHA));
			instances.add(leaf);
		} else {
			instances.add(fruits);
		}
		box.getCenter(center);
		box.getDimensions(dimensions);
		// Half the box diagonal, taken before any scaling.
		radius = dimensions.len() / 2;

		// updatedPos now refers to the dimensions vector itself, so scaling it also scales the
		// public dimensions field.
		updatedPos = dimensions;
		updatedPos.scl(scale);

		if (type == FRUITS.KNIFE) {
			// Even indices are x and odd ones y, so the square becomes the scaled width times 1.2
			// by the scaled height times 1.9. Example: a scaled size of 2 by 1 gives corners
			// (0,0), (0,1.9), (2.4,1.9), (2.4,0).
			for (int i = 0; i < vert.length; i++) {
				if (i % 2 == 0)
					vert[i] *= (updatedPos.x * 1.2f);
				else
					vert[i] *= (updatedPos.y * 1.9f);
			}
			polygon = new Polygon(vert);
		}

		if (type == FRUITS.WATCHADD || type == FRUITS.WATCHSUB) {
			for (int i = 0; i < vert.length; i++) {
				if (i % 2 == 0)
					vert[i] *= (updatedPos.x * 1.2f);
				else
					vert[i] *= (updatedPos.y * 1.2f);
			}
			polygon = new Polygon(vert);
		}

		if (type == FRUITS.BANANA) {
			for (int i = 0; i < vert.length; i++) {
				if (i % 2 == 0)
					vert[i] *= (updatedPos.x * 1.8f);
				else
					vert[i] *= (updatedPos.y * 1.8f);
			}
			polygon = new Polygon(vert);
		}
		if (type == FRUITS.WATERMELON || type == FRUITS.STRAWBERRY || type == FRUITS.PEAR || type == FRUITS.CHERRY || type == FRUITS.ORANGE
				|| type == FRUITS.LEMON || type == FRUITS.HEART) {
			for (int i = 0; i < vert.length; i++) {
				if (i % 2 == 0)
					vert[i] *= (updatedPos.x * 1.2f);
				else
					vert[i] *= (updatedPos.y * 1.2f);
			}
			polygon = new Polygon(vert);
		}
	}

	public boolean isVisible(Camera cam) {
		// pos is overwritten with the model's current translation on every call.
		fruits.transform.getTranslation(pos);

		if (type == FRUITS.WATCHADD || type == FRUITS.WATCHSUB) {
			polygon.setOrigin(updatedPos.x / 2, updatedPos.y / 2);
			// The corner is placed so the midpoint of the scaled size lands at x = rotation.x / 15
			// (doubled for watches) and y = rotation.y / 400 - 3. Example: a watch at rotation
			// (30, 800) with scaled size 1 by 1 gets position (3.5, -1.5).
			polygon.setPosition((rotation.x / 15) * 2.0f - updatedPos.x / 2.0f,
					(rotation.y / 400) - 3f - updatedPos.y / 2);
		}
		if (type == FRUITS.WATERMELON || type == FRUITS.STRAWBERRY || type == FRUITS.PEAR || type == FRUITS.CHERRY || type == FRUITS.ORANGE
				|| type == FRUITS.LEMON || type == FRUITS.BANANA || type == FRUITS.KNIFE || type == FRUITS.HEART) {
			polygon.setOrigin(updatedPos.x / 2, updatedPos.y / 2);
			polygon.setPosition((rotation.x / 15) - updatedPos.x / 2.0f,
					(rotation.y / 400) - 3f - updatedPos.y / 2);
		}

		boundPosition.set(pos);
		boundPosition.add(center);
		// The result is always true; callers get the updated pos, polygon and boundPosition as
		// side effects.
		return true;
	}

	/**
	 * Besides picking the model, this sets scale and, for banana and knife, the per-axis values,
	 * so calling it again changes this object's state.
	 */
	public ModelInstance getInstance(int type, Assets assets) {
		ModelInstance inst = null;
		switch (type) {
		case FRUITS.WATERMELON:
			inst = assets.watermelon;
			scale = 1.7f;

			break;

		case FRUITS.STRAWBERRY:
			inst = assets.strawberry;
			scale = 1.6f;
			break;
		case FRUITS.PEAR:
			inst = assets.pear;
			scale = 0.42f;
			break;

		case FRUITS.CHERRY:
			inst = assets.cherry;
			scale = 0.48f;
			break;
		case FRUITS.BANANA:
			inst = assets.banana;
			scale = 0.29f;
			angleX = 0;
			angleY = 0;
			break;
		case FRUITS.ORANGE:
			scale = 0.44f;
			inst = assets.orange;
			break;

		case FRUITS.LEMON:
			inst = assets.lemon;
			scale = 0.34f;
			break;

		case FRUITS.WATCHADD:
			inst = assets.watchAdd;
			scale = 0.5f;
			break;
		case FRUITS.WATCHSUB:
			inst = assets.watchSub;
			scale = 0.5f;
			break;
		case FRUITS.KNIFE:
			inst = assets.knife;
			scale = 2.5f;
			angleX = 1;
			angleY = 1;
			angleZ = 1;
			break;
		case FRUITS.HEART:
			inst = assets.heart;
			scale = 1.7f;
			break;
		}
		return inst;
	}

	public void update() {
		// Angles are in degrees. Case 0 traces x = a·cos, y = b·sin, starting at (a, 0), and case
		// 1 mirrors x, starting at (-a, 0). Example: at angle 90 both give x ≈ 0, y = b.
		switch (position) {
		case 1:
			rotation.x = (float) (-Math.cos(angle * MathUtils.PI / 180) * a);
			rotation.y = (float) (Math.sin(angle * MathUtils.PI / 180) * b);
			angle++;
			break;
		case 0:
			rotation.x = (float) (Math.cos(angle * MathUtils.PI / 180) * a);
			rotation.y = (float) (Math.sin(angle * MathUtils.PI / 180) * b);
			angle++;
			break;
		}
		// The wrap keeps angle from 0 to 359, so the float never grows without bound.
		angle %= 360;
	}

	public float getScale() {
		return scale;
	}

	public int getType() {
		return type;
	}

	public Vector3 getPos() {
		return pos;
	}

	/**
	 * Swapping the reference means the next isVisible writes the translation into the caller's
	 * vector.
	 */
	public void setPos(Vector3 pos) {
		this.pos = pos;
	}

	public float getX() {
		return pos.x;
	}

	public float getY() {
		return pos.y;
	}

	public boolean isAlive() {
		return alive;
	}

	public void setAlive(boolean alive) {
		this.alive = alive;
	}
}

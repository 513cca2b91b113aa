/*
 * Models one smashed fruit. The constructor picks a model instance and a scale by fruit type and
 * splits some models into one instance per node. For some types it also loads a particle effect
 * and trims it to its first emitter. `renderpar` places and draws that effect, calling
 * `drawParticle` once to reset the emitter on the first draw. Watch types only set the shared
 * static flags through `getInstance`.
 */
package screens;

import base.Assets;
import base.FRUITS;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

public class Smashed_Fruits {

	/**
	 * Set by the first `renderpar` call, so `drawParticle` resets the emitter only once per
	 * object.
	 */
	public boolean isDraw;
	int type;
	float angle;
	private int index;

	// for particles
	private ParticleEmitter emit;
	private Array<ParticleEmitter> emitter;
	ParticleEffect effect;
	/**
	 * Static, so they are shared by all instances. `getInstance` sets them true for the watch
	 * types, and nothing here sets them back to false.
	 */
	public static boolean isWatchAdd;
	public static boolean isWatchSub;

	public Smashed_Fruits(int type, Vector3 jumpPos, Assets assets) {

		this.type = type;
		this.jump = jumpPos;
		// `MathUtils.random(int, int)` is inclusive, so each axis component is 0 or 1. The check
		// below forces Y to 1 when all three come out 0, so the axis is never the zero vector.
		angleX = MathUtils.random(0, 1);
		angleY = MathUtils.random(0, 1);
		angleZ = MathUtils.random(0, 1);
		if (angleX == 0 && angleY == 0 && angleZ == 0)
			angleY = 1;
		// A random float between 0 and 2.
		depth = MathUtils.random(0f, 2f);
		smashedFruits = getInstance(type, assets);
		// Types 0 and 2 are split into one instance per node so each piece can move on its own
		// (getInstance has already added the strawberry's berry and leaf).
		// Copying the node's global transform to the instance, then clearing the node's local
		// transform, keeps the piece where it sat in the whole model.
		if (type == FRUITS.WATERMELON || type == FRUITS.PEAR) {
			// Both arrays are sized to the node count. `vel` gets a zero vector per node, and
			// `positions` entries stay null in this constructor.
			positions = new Vector3[smashedFruits.nodes.size];
			vel = new Vector3[smashedFruits.nodes.size];

			for (int i = 0; i < smashedFruits.nodes.size; i++) {
				String id = smashedFruits.nodes.get(i).id;
				ModelInstance inst = new ModelInstance(smashedFruits.model, id);
				Node node = inst.getNode(id);

				vel[i] = new Vector3();
				inst.transform.set(node.globalTransform);
				node.translation.set(0, 0, 0);
				node.scale.set(1, 1, 1);
				node.rotation.idt();

				instances.add(inst);
			}
		} else if (type != FRUITS.STRAWBERRY)
			instances.add(smashedFruits);

		// Each case loads a .p file with its image folder, copies all emitters into `emitter`,
		// then leaves only the first one in the effect. Banana, pear and the watch types get no
		// effect, so `effect` stays null for them.
		switch (type) {
		case FRUITS.WATERMELON:
			effect = new ParticleEffect();
			effect.load(Gdx.files.internal("assets/particle/watermelon.p"),
					Gdx.files.internal("assets/particle"));
			// The copy is taken before the clear so the other emitters stay reachable through
			// `emitter`.
			emitter = new Array(effect.getEmitters());
			effect.getEmitters().clear();
			effect.getEmitters().add(emitter.get(0));
			break;

		case FRUITS.ORANGE:
			effect = new ParticleEffect();
			effect.load(Gdx.files.internal("assets/particle/orange.p"),
					Gdx.files.internal("assets/particle"));
			emitter = new Array(effect.getEmitters());
			effect.getEmitters().clear();
			effect.getEmitters().add(emitter.get(0));
			break;

		case FRUITS.STRAWBERRY:
			effect = new ParticleEffect();
			effect.load(Gdx.files.internal("assets/particle/commonsplash.p"),
					Gdx.files.internal("assets/particle"));
			emitter = new Array(effect.getEmitters());
			effect.getEmitters().clear();
			effect.getEmitters().add(emitter.get(0));
			break;

		case FRUITS.LEMON:
			effect = new ParticleEffect();
			effect.load(Gdx.files.internal("assets/particle/lemon.p"),
					Gdx.files.internal("assets/particle"));
			emitter = new Array(effect.getEmitters());
			effect.getEmitters().clear();
			effect.getEmitters().add(emitter.get(0));
			break;

		case FRUITS.CHERRY:
			effect = new ParticleEffect();
			effect.load(Gdx.files.internal("assets/particle/commonsplash.p"),
					Gdx.files.internal("assets/particle"));
			emitter = new Array(effect.getEmitters());
			effect.getEmitters().clear();
			effect.getEmitters().add(emitter.get(0));
			break;

		}
		updateSmasherFruits();

	}

	float angleX, angleY, angleZ;
	float depth;
	Vector3 jump = new Vector3();
	ModelInstance smashedFruits;
	float scale;
	ArrayList<ModelInstance> instances = new ArrayList<ModelInstance>();
	Vector3[] positions, vel;

	/**
	 * Sets `scale` for the type and returns the matching smashed-fruit instance from `assets`.
	 * Strawberry instead builds berry and leaf instances from its model, adds both to `instances`
	 * and returns the berry. Watch types set their static flag and return null, as does any type
	 * with no case.
	 */
	public ModelInstance getInstance(int type, Assets assets) {
		switch (type) {
		case FRUITS.ORANGE:
			scale = 0.44f;
			return assets.smashedOrange;
		case FRUITS.WATERMELON:
			scale = 0.9f;
			return assets.smashedWatermelon;
		case FRUITS.PEAR:
			scale = 0.38f;
			return assets.smashedPear;
		case FRUITS.STRAWBERRY:
			ModelInstance inst;
			inst = new ModelInstance(assets.smashedStrawberry.model, "berry");
			// Source-alpha blending lets the material's alpha make the piece see-through.
			inst.materials.get(0).set(
					new BlendingAttribute(GL20.GL_SRC_ALPHA,
							GL20.GL_ONE_MINUS_SRC_ALPHA));
			instances.add(inst);

			ModelInstance leaf = new ModelInstance(assets.smashedStrawberry.model, "leaf");
			leaf.materials.get(0).set(
					new BlendingAttribute(GL20.GL_SRC_ALPHA,
							GL20.GL_ONE_MINUS_SRC_ALPHA));
			instances.add(leaf);

			scale = 1.6f;
			return inst;
		case FRUITS.LEMON:
			scale = 0.34f;
			return assets.smashedLemon;
		case FRUITS.BANANA:
			scale = 0.29f;
			return assets.smashedBanana;
		case FRUITS.CHERRY:
			scale = 0.48f;
			return assets.smashedCherry;
		case FRUITS.WATCHADD:
			isWatchAdd = true;
			break;
		case FRUITS.WATCHSUB:
			isWatchSub = true;
			break;

		}
		return null;
	}

	Vector2 velocity = new Vector2(0, 1.25f);
	public Vector2 splashPos;
	public boolean splashScaleStart = true;
	float scaleSplash = 1f;
	public float alpha = 1;

	/**
	 * Only watermelon, strawberry, cherry and orange draw here. The effect is placed 10 left of
	 * and 5 below `pos`, and it advances by the frame's delta time on each call.
	 */
	public void renderpar(SpriteBatch batch, Vector2 pos) {

		if (this.type == FRUITS.WATERMELON || this.type == FRUITS.STRAWBERRY || this.type == FRUITS.CHERRY || this.type == FRUITS.ORANGE) {
			effect.setPosition(pos.x - 10, pos.y - 5);
			if (!isDraw) {
				drawParticle();
			}

			isDraw = true;

			effect.draw(batch, Gdx.graphics.getDeltaTime());
		}

	}

	/**
	 * Adds 1 per call. The constructor calls it once, so `angle` starts at 1.
	 */
	public void updateSmasherFruits() {
		angle = angle + 1;

	}

	public void drawParticle() {
		if (this.type == FRUITS.WATERMELON || this.type == FRUITS.STRAWBERRY || this.type == FRUITS.CHERRY || this.type == FRUITS.ORANGE) {
			emit = emitter.get(index);
			// Cycles `index` through the emitters: with 3 emitters it goes 0, 1, 2, 0.
			index = (index + 1) % emitter.size;

			emit = effect.getEmitters().first();
			// Sets the high X-scale range to 1 to 15 and a random high rotation between -180 and
			// 360. `reset` then restarts emission with these values.
			emit.getXScale().setHigh(1, 15);
			emit.getRotation().setHigh(MathUtils.random(-180f, 360f));

			emit.reset();

		}

	}

}

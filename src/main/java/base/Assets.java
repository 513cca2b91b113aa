/*
 * Loads 3D fruit and item models through a shared libGDX AssetManager and turns them into
 * ready-to-draw ModelInstance fields. loadModels and loadSmashedModels only queue the files, and
 * the manager must finish loading them before initialize runs, since initialize fetches each model
 * with manager.get. initialize builds one instance per whole fruit, smashed fruit, watch, knife
 * and heart, gives each one's first material alpha blending, then raises the flag that callers
 * read through isInitalized.
 */
package base;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute;

public class Assets
{
    /**
     * Given by the caller; the same manager both queues the loads here and holds the loaded models
     * that initialize reads back.
     */
    private AssetManager manager;
    public ModelInstance  watermelon, strawberry, pear,
                    cherry, banana, orange, lemon,
                    heart,
                    smashedWatermelon, smashedStrawberry, smashedPear,
                    smashedCherry, smashedBanana, smashedOrange, smashedLemon,
                    watchAdd, watchSub, knife;

    Texture bg;
    /**
     * Stays false until initialize has built every instance field.
     */
    private boolean initalized = false;

    public Assets(AssetManager manager)
    {
        this.manager = manager;
    }
    public void loadSmashedModels()
    {
        // Queued under assets/smashedfruits/, so each key must match the path initialize rebuilds
        // by putting smashedfruits/ in front of the name before getNewModelInstance adds assets/.
        for(String name : FRUITS.FILES_MODEL_SMASHED_FRUITS)
        {
            manager.load("assets/smashedfruits/" + name, Model.class);
        }
    }
    public void loadModels()
    {
        for(String name : FRUITS.FILES_MODEL_FRUITS)
        {
            manager.load("assets/" + name, Model.class);
        }

    }
    public void initialize()
    {
        // The index constants pick file names: PEAR is 2, giving pear.g3db and the path
        // assets/pear.g3db, while SMASHEDPEAR is also 2, giving
        // assets/smashedfruits/pear_smashed.g3db.
        watermelon = getNewModelInstance(FRUITS.FILES_MODEL_FRUITS[FRUITS.WATERMELON]);
        smashedWatermelon = getNewModelInstance("smashedfruits/" + FRUITS.FILES_MODEL_SMASHED_FRUITS[FRUITS.SMASHEDWATERMELON]);

        strawberry = getNewModelInstance(FRUITS.FILES_MODEL_FRUITS[FRUITS.STRAWBERRY]);
        smashedStrawberry = getNewModelInstance("smashedfruits/" + FRUITS.FILES_MODEL_SMASHED_FRUITS[FRUITS.SMASHEDSTRAWBERRY]);

        pear = getNewModelInstance(FRUITS.FILES_MODEL_FRUITS[FRUITS.PEAR]);
        smashedPear = getNewModelInstance("smashedfruits/" + FRUITS.FILES_MODEL_SMASHED_FRUITS[FRUITS.SMASHEDPEAR]);

        cherry = getNewModelInstance(FRUITS.FILES_MODEL_FRUITS[FRUITS.CHERRY]);
        smashedCherry = getNewModelInstance("smashedfruits/" + FRUITS.FILES_MODEL_SMASHED_FRUITS[FRUITS.SMASHEDCHERRY]);

        banana = getNewModelInstance(FRUITS.FILES_MODEL_FRUITS[FRUITS.BANANA]);
        smashedBanana = getNewModelInstance("smashedfruits/" + FRUITS.FILES_MODEL_SMASHED_FRUITS[FRUITS.SMASHEDBANANA]);

        orange = getNewModelInstance(FRUITS.FILES_MODEL_FRUITS[FRUITS.ORANGE]);
        smashedOrange = getNewModelInstance("smashedfruits/" + FRUITS.FILES_MODEL_SMASHED_FRUITS[FRUITS.SMASHEDORANGE]);

        lemon = getNewModelInstance(FRUITS.FILES_MODEL_FRUITS[FRUITS.LEMON]);
        smashedLemon = getNewModelInstance("smashedfruits/" + FRUITS.FILES_MODEL_SMASHED_FRUITS[FRUITS.SMASHEDLEMON]);

        watchAdd = getNewModelInstance(FRUITS.FILES_MODEL_FRUITS[FRUITS.WATCHADD]);
        watchSub = getNewModelInstance(FRUITS.FILES_MODEL_FRUITS[FRUITS.WATCHSUB]);
        knife = getNewModelInstance(FRUITS.FILES_MODEL_FRUITS[FRUITS.KNIFE]);

        heart = getNewModelInstance(FRUITS.FILES_MODEL_FRUITS[FRUITS.HEART]);


        setInitalized(true);
    }


    /**
     * Builds a new instance from the loaded model at assets/ plus name and changes only its first
     * material.
     */
    private ModelInstance getNewModelInstance(String name)
    {
        ModelInstance instance = new ModelInstance(manager.get("assets/" + name, Model.class));

        // Only the heart also gets white specular colour and a shininess of 1; every model, the
        // heart included, gets source-alpha blending so that material alpha controls its
        // transparency.
        if(name.equals("heart.g3db"))
        {
            instance.materials.get(0).set(new ColorAttribute(ColorAttribute.createSpecular(1, 1, 1, 1)),
                                        FloatAttribute.createShininess(1f), new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA));

        }
        else
            instance.materials.get(0).set(new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA));

        return instance;
    }


    public void setInitalized(boolean initalized) {
        this.initalized = initalized;
    }

    /**
     *
     * @return returns if all the models have been initalized from manager
     */
    public boolean isInitalized() {
        return initalized;
    }
}

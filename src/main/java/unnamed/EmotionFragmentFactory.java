/*
 * Lazily created singleton that builds an EmotiomComplateFragment for a given emoji set. It passes
 * the set number in a Bundle under the key "EMOTION_MAP_TYPE".
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.example.library.fragment.EmotiomComplateFragment;

public class EmotionFragmentFactory {

    private static EmotionFragmentFactory instance;

    /**
     * The private constructor makes getInstance the only way to obtain the factory.
     */
    private EmotionFragmentFactory(){}

    public static EmotionFragmentFactory getInstance(){
        if(instance == null){
            synchronized(EmotionFragmentFactory.class){
                if(instance == null) instance = new EmotionFragmentFactory();
            }
        }
        return instance;
    }

    public Fragment createFragment(int type){
        Bundle bundle = new Bundle();
        bundle.putInt("EMOTION_MAP_TYPE",type);
        // Each call returns a new fragment with its own bundle.
        return EmotiomComplateFragment.newInstance(EmotiomComplateFragment.class, bundle);
    }
}

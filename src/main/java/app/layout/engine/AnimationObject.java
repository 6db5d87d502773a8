package app.layout.engine;

/**
 * Something animated frame by frame: started once, ticked for every frame, finished once.
 */
public interface AnimationObject {
   /**
    * Called before the first onTick; onFinish comes after the last.
    */
   void onStart();

   void onTick(long time);

   void onFinish();
}

package app.layout;

/**
 * Where a tree layout puts a parent next to its children: DEFAULT centers it on them, ALTERNATE
 * lines it up with its first child.
 */
public enum RootAlignment {
   DEFAULT, ALTERNATE;

   /**
    * Keeps the root of the shape distance before the line its children are placed after.
    */
   void align(SubtreeShape shape, Transform transform, double distance) {
      // The shape keeps this alignment for its later setBounds calls.
      shape.alignRoot(this, distance);
   }
}

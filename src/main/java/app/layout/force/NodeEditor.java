package app.layout.force;

import app.graph.Node;

/**
 * The layout data of one node during a run: a position at the node's center, a box, and the
 * physical values the forces and stages read and change.
 */
public class NodeEditor implements NodeState, app.layout.spacing.LayoutNode {
   private final Node node;
   private final ForceVector position = new ForceVector();
   private final ForceVector targetPosition = new ForceVector();
   private final ForceVector lastMove = new ForceVector();
   private double width, height, depth, size, radius;
   /**
    * Inertia starts at 0, so the node moves freely; an inertia of 1 locks it in place.
    */
   private double mass = 1, charge = 1, inertia, margin, damping = 0.5, stiffness, preferredDistance;
   private double weight = 1;
   private boolean weighted;
   private double speed, displacement;
   private NodeState parent, anchor;
   private boolean group, fixed, removed;
   private boolean columnConstraint, rowConstraint;

   NodeEditor(Node node, double centerX, double centerY, double width, double height) {
      this.node = node;
      position.set(centerX, centerY, 0);
      // The target position starts at the node's own center.
      targetPosition.set(centerX, centerY, 0);
      this.width = width;
      this.height = height;
      // Half the larger side. For example, width 6 and height 8 give 4.
      this.size = Math.max(width, height) / 2;
      // Half the diagonal. For example, width 6 and height 8 give 5.
      this.radius = Math.sqrt(width * width + height * height) / 2;
   }

   public Node getNode() {
      return node;
   }

   public Object getOriginal() {
      return node;
   }

   public Position3 getPosition() {
      return position;
   }

   public Position3 getTargetPosition() {
      return targetPosition;
   }

   public double getX() {
      return position.getX();
   }

   public double getY() {
      return position.getY();
   }

   public double getZ() {
      return position.getZ();
   }

   public void setX(double x) {
      position.setX(x);
   }

   public void setY(double y) {
      position.setY(y);
   }

   public void setZ(double z) {
      position.setZ(z);
   }

   /**
    * The vertical position, which row constraints keep in range.
    */
   public double getValue() {
      return getY();
   }

   public void setValue(double y) {
      setY(y);
   }

   /**
    * The horizontal position, which column constraints keep in range.
    */
   public double getAmount() {
      return getX();
   }

   public void setAmount(double x) {
      setX(x);
   }

   public double getCenterX() {
      return getX();
   }

   public double getCenterY() {
      return getY();
   }

   public double getWidth() {
      return width;
   }

   public double getHeight() {
      return height;
   }

   public double getDepth() {
      return depth;
   }

   public double getLowEdge() {
      return getY() - height / 2;
   }

   public double getHighEdge() {
      return getY() + height / 2;
   }

   public double getStartEdge() {
      return getX() - width / 2;
   }

   public double getEndEdge() {
      return getX() + width / 2;
   }

   /**
    * Half the extent of the node's box.
    */
   public double getSize() {
      return size;
   }

   /**
    * Makes the node's box a square of twice the size.
    */
   public void setSize(double size) {
      // Keeps width, height and size in step; the radius is left unchanged.
      this.size = size;
      this.width = this.height = 2 * size;
   }

   public double getRadius() {
      return radius;
   }

   public void setRadius(double radius) {
      this.radius = radius;
   }

   public double getMass() {
      return mass;
   }

   public void setMass(double mass) {
      this.mass = mass;
   }

   public double getCharge() {
      return charge;
   }

   public void setCharge(double charge) {
      this.charge = charge;
   }

   public double getInertia() {
      return inertia;
   }

   /**
    * An inertia of 1 keeps the node where it is.
    */
   public void setInertia(double inertia) {
      this.inertia = inertia;
   }

   public double getMargin() {
      return margin;
   }

   public void setMargin(double margin) {
      this.margin = margin;
   }

   /**
    * Spacing and padding both return the margin.
    */
   public double getSpacing() {
      return margin;
   }

   public double getPadding() {
      return margin;
   }

   public double getDamping() {
      return damping;
   }

   public double getStiffness() {
      return stiffness;
   }

   public void setStiffness(double stiffness) {
      this.stiffness = stiffness;
   }

   public double getPreferredDistance() {
      return preferredDistance;
   }

   public double getWeight() {
      return weight;
   }

   public boolean hasWeight() {
      return weighted;
   }

   public void setWeight(double weight) {
      // Marks the weight as set, so hasWeight tells an explicit 1 apart from the default.
      this.weight = weight;
      this.weighted = true;
   }

   public double getSpeed() {
      return speed;
   }

   /**
    * How far the last move went along the move before it; negative when it turned back.
    */
   public double getDisplacement() {
      return displacement;
   }

   /**
    * Moves the node and records the move for getSpeed and getDisplacement.
    */
   void moveBy(double dx, double dy, double dz) {
      // For example, a previous move of (3, 4) followed by a move of (-3, -4) gives a speed of 5
      // and a displacement of -5.
      double previous = lastMove.getMagnitude();
      // Projects the new move onto the direction of the previous one; this is 0 when there was no
      // previous move.
      double along = previous == 0 ? 0 : (dx * lastMove.getX() + dy * lastMove.getY() + dz * lastMove.getZ()) / previous;
      lastMove.set(dx, dy, dz);
      speed = lastMove.getMagnitude();
      // On the first move, the whole speed counts as forward.
      displacement = previous == 0 ? speed : along;
      position.add(dx, dy, dz);
   }

   public NodeState getParent() {
      return parent;
   }

   public void setParent(NodeState parent) {
      this.parent = parent;
   }

   public boolean isNested() {
      return parent != null;
   }

   /**
    * The group node the node lies in, or null at top level.
    */
   public Object getGroup() {
      // Returns the parent.
      return parent;
   }

   public boolean isGroup() {
      return group;
   }

   public void setGroup(boolean group) {
      this.group = group;
   }

   /**
    * The same as isGroup: the node is the root of the group of its children.
    */
   public boolean isGroupRoot() {
      return group;
   }

   public void setGroupRoot(boolean groupRoot) {
      this.group = groupRoot;
   }

   public NodeState getAnchor() {
      return anchor;
   }

   /**
    * Lets the node be pulled towards the other one, keeping half the preferred distance. The
    * distance is given to the anchor, whose preferred distance the anchor spring reads.
    */
   public void setAnchor(NodeState anchor, double preferredDistance) {
      // The cast requires the anchor to be a NodeEditor, and a null anchor fails. The distance is
      // stored on the anchor, not on this node.
      this.anchor = anchor;
      ((NodeEditor) anchor).preferredDistance = preferredDistance;
   }

   public boolean isAnchored() {
      return anchor != null;
   }

   public NodeState getSnapshot() {
      // Copies only position, box, radius, mass and the fixed flag; the other values start at
      // their defaults.
      NodeEditor copy = new NodeEditor(node, getX(), getY(), width, height);
      copy.setZ(getZ());
      copy.radius = radius;
      copy.mass = mass;
      copy.fixed = fixed;
      return copy;
   }

   public boolean isFixed() {
      return fixed;
   }

   public void setFixed(boolean fixed) {
      this.fixed = fixed;
   }

   /**
    * True for a node whose inertia of 1 keeps it in place.
    */
   public boolean isLocked() {
      // The comparison is exact, so only an inertia of exactly 1 counts.
      return inertia == 1;
   }

   /**
    * True while the node is hidden from its graph.
    */
   public boolean isHidden() {
      // Hidden differs from removed: a hidden node keeps its data in the run.
      return node.getGraph() == null;
   }

   public boolean isRemoved() {
      return removed;
   }

   void setRemoved(boolean removed) {
      this.removed = removed;
   }

   public boolean hasColumnConstraint() {
      return columnConstraint;
   }

   public boolean hasRowConstraint() {
      return rowConstraint;
   }

   void setConstraints(boolean column, boolean row) {
      this.columnConstraint = column;
      this.rowConstraint = row;
   }

   public boolean isVerticalOnly() {
      // A column constraint alone allows only vertical movement; both constraints or neither give
      // false.
      return columnConstraint && !rowConstraint;
   }

   public boolean isHorizontalOnly() {
      return rowConstraint && !columnConstraint;
   }
}

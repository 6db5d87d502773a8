package app.layout.force;

/**
 * The data type for calculating location of a node.
 * 
 */
public interface Position3
{
   /**
	* Returns the euclidean distance between the two points represented by this instance and the provided instance in the 3D space
	* 
	* @param other data position to get distance from.
	* @return the distance between the two.
	*/
   public double distance(Position3 other);

   /**
	* Returns the vector from the specified reference point to this position's represented by this interface and stores it in the provided receptacle.
	* 
	* @param other the reference point.
	* @param receptacle a <code>Vector</code> instance representing the difference.
	* @return the receptacle argument containing the vector from the reference to this point.
	*/
   public ForceAccumulator subtractInto(Position3 other, ForceAccumulator receptacle);

   /**
	* Returns the <code>x</code> coordinate value.
	* 
	* @return the <code>x</code> coordinate value.
	*/
   public double getX();

   /**
	* Returns the <code>y</code> coordinate value.
	* 
	* @return the <code>y</code> coordinate value.
	*/
   public double getY();

   /**
	* Returns the <code>z</code> coordinate value.
	* 
	* @return the <code>z</code> coordinate value.
	*/
   public double getZ();

   /**
	* returns the euclidean distance in the x-y plane between the two points represented by this instance and the provided instance
	* 
	* @param other data position to get distance from.
	* @return the distance between the two.
	*/
   public double planarDistance(Position3 other);

   /**
	* Returns the magnitude of this instance when treated as a vector.
	* 
	* @return the magnitude of this instance.
	*/
   public double getMagnitude();

   /**
    * The largest difference of one coordinate between this position and the given one.
    */
   public double maxAxisDistance(Position3 other);

   /**
	* Determines whether or not the position specified by this instance should be adjusted by layout algorithms when physics are being applied.
	* 
	* @return <code>true</code> when the position represented by this instance should be adjusted by layout
	*         algorithms; <code>false</code> otherwise.
	*/
   public boolean isFixed();
}

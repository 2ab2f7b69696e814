/*
 * Fixed-capacity stack of up to 100 distinct (x, y) pairs held in parallel arrays, where top
 * indexes the newest pair and -1 means empty.
 */
package com.welritia.libgdxStuff;

public class Stack
{
	public int x[]=new int[100];
	public int y[]=new int[100];
		public int top=-1;
		boolean ok=true;
		public int i=0;
		
		Stack()
		{
			while(i<100)
			{
				x[i]=0;
				y[i]=0;
				i++;
			}
		}
		// pushes only when there is room and the pair is not already stored
		void push(int a,int b)
		{			
			if(top!=99 && notfound(a,b))
			{				
				top++;
				x[top]=a;
				y[top]=b;
			}
		}
		
		/**
		 * Scans indices 0 to top linearly and reuses the shared field i as its index, so i changes
		 * on every push.
		 */
		private boolean notfound(int a,int b)
		{
			boolean ok=true;
			i=0;
			while(i<=top)
			{
				if(x[i]==a && y[i]==b)
				{
					ok=false;
					break;
				}
				i++;
			}
			return ok;
		}
		
		void pop()
		{
			if(top!=-1)
			{
				// Clears the slot to 0 before moving top down.
				x[top]=0;
				y[top]=0;
				top--;
			}
		}	
	
}

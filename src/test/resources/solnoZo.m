function y = solnoZo(a, b, c, d)
  % Test function: joins its first two inputs when they are text, else adds them, and prints the result.
  if ischar(a)
    y = [a b];
  else
    y = a + b;
  end
  disp(y);
end

<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>EmailDetailAction: success</title></head>
<body><h1>EmailDetailAction: success</h1>
<%@ include file="/pages/wtt/common/actionProperties.jspf" %>
</body></html>
